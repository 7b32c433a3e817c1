/*
 * Selects audio track, audio quality, subtitle track and video quality by id; the subtitle id may
 * be null.
 */
package com.bitmovin.player.core.track

internal interface TrackSelectionController2 {
    fun setAudioTrack(trackId: String)
    fun setAudioQuality(qualityId: String)
    fun setSubtitleTrack(trackId: String?)
    fun setVideoQuality(qualityId: String)
}
