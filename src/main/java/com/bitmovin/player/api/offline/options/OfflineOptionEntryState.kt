/*
 * Tracks the download lifecycle of each offline option entry.
 */
package com.bitmovin.player.api.offline.options

/**
 * Download state of one offline option (track).
 */
enum class OfflineOptionEntryState {
    NotDownloaded,
    Downloading,
    Downloaded,
    Suspended,
    Failed,
}
