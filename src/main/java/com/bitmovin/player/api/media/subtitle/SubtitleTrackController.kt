/*
 * Implemented by whatever draws cues, and set on SubtitleTrack.controller to receive them.
 */
package com.bitmovin.player.api.media.subtitle

/**
 * Receives the cues of the active subtitle track as they become visible and hidden.
 */
interface SubtitleTrackController {
    fun cueEnter(cue: Cue)

    fun cueExit(cue: Cue)
}
