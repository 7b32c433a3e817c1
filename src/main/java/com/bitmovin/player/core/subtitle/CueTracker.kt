/*
 * Listens to the media player's cue updates and turns each update into CueExit events for every
 * shown cue followed by CueEnter events for the new ones. The activeCues list holds the cues
 * currently shown and is shared by both paths. After dispose, the listener is removed and any late
 * update is ignored.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.text.CueGroup
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerListener
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.sourcestate.PlayerStore2
import javax.inject.Inject
import androidx.media3.common.text.Cue as ExoPlayerCue

internal class CueTracker @Inject constructor(
    private val playerStore: PlayerStore2,
    private val eventEmitter: PlayerEventEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : CueHandler, SubtitleTrackController {
    private var disposed = false
    private val activeCues = mutableListOf<Cue>()
    private val cueListener = object : ExoPlayerListener {
        override fun onCues(cues: CueGroup) {
            updateCues(cues.cues)
        }
    }

    init {
        exoPlayer.addListener(cueListener)
    }

    /**
     * Each cueExit removes the first element, so the loop shrinks the list on every pass and ends
     * once it is empty.
     */
    private fun clearCues() {
        while (activeCues.size > 0) {
            cueExit(activeCues[0])
        }
    }

    override fun cueEnter(cue: Cue) {
        activeCues.add(cue)
        eventEmitter.emit(PlayerEvent.CueEnter(cue))
    }

    override fun cueExit(cue: Cue) {
        activeCues.remove(cue)
        eventEmitter.emit(PlayerEvent.CueExit(cue))
    }

    override fun dispose() {
        exoPlayer.removeListener(cueListener)
        disposed = true
    }

    /**
     * Each update replaces the whole set, so a cue that appears in two updates in a row gets an
     * exit and a new enter.
     */
    private fun updateCues(cues: List<ExoPlayerCue>?) {
        if (disposed) return

        clearCues()

        // A null list leaves no cues shown, since clearing has already happened.
        if (cues == null) return

        // Every cue in one update shares the same start time, the playback position when the
        // update arrives.
        val startTime = (playerStore.playbackState.currentTime.value as Number).toDouble()

        cues.forEach { cue ->
            cueEnter(toCue(cue, startTime))
        }
    }
}
