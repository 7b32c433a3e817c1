/*
 * Labels player HTTP requests by what they load, so request callbacks can treat manifests and
 * media differently.
 */
package com.bitmovin.player.api.network

/** What an HTTP request of the player loads. */
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaAudio,
    MediaVideo,
    MediaSubtitles,
    Unknown,
}
