/*
 * Has two states carrying no data; Resumable is declared first, so its ordinal is 0.
 */
package com.bitmovin.player.core.storage;

/**
 * Whether the downloads of an offline content may go on (Resumable) or are held (Suspended).
 */
public enum DownloadState {
    Resumable,
    Suspended
}
