/*
 * The common shape of audio and video renditions, implemented by AudioQuality and VideoQuality.
 */
package com.bitmovin.player.api.media

/** One rendition of a media type: its id, label, bitrate and codec. */
interface Quality {
    val id: String
    val label: String?
    val bitrate: Int
    val codec: String?
}
