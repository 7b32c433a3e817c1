/*
 * Keeps the store's playback status and the public Play and Paused events in step for the main
 * content. Every change dispatches UpdatePlaybackStateAction first and then emits, so the event's
 * time is the store's position read after the dispatch. play, resume and show(true) all end in the
 * same dispatch and Play event. pause, show(false), reset and unload all set Paused and differ
 * only in whether Paused is emitted.
 */
package com.bitmovin.player.core.sourcestate

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.playback.PlaybackState as PlaybackStatus

/**
 * Moves the main content's playback status in the store and emits the public Play and Paused
 * events for it, at the current playhead time.
 */
internal object MainContentController {
    /** Asks the main content to play and emits Play. */
    fun play(store: PlayerStore2, eventEmitter: PlayerEventEmitter) {
        // The status changes before the event goes out, so listeners reacting to Play already find
        // the new status in the store.
        store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackStatus.Play))
        eventEmitter.emit(PlayerEvent.Play(store.playbackState.position.value))
    }

    /** Pauses the main content; Paused is emitted only when [emitEvent] is true. */
    fun pause(store: PlayerStore2, eventEmitter: PlayerEventEmitter, emitEvent: Boolean) {
        store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackStatus.Paused))
        // show(false) and reset pass no event, so content shown again in a paused state produces
        // no Paused event.
        if (emitEvent) {
            eventEmitter.emit(PlayerEvent.Paused(store.playbackState.position.value))
        }
    }

    /** Resumes the main content, for example after an ad: as [play]. */
    fun resume(store: PlayerStore2, eventEmitter: PlayerEventEmitter) = play(store, eventEmitter)

    /**
     * Shows the main content again in the given state: playing when [play] is true, else paused
     * without a Paused event.
     */
    fun show(store: PlayerStore2, eventEmitter: PlayerEventEmitter, play: Boolean) {
        if (play) play(store, eventEmitter) else pause(store, eventEmitter, false)
    }

    /** Takes the main content out of a finished state, back to paused, without an event. */
    fun reset(store: PlayerStore2) = resetPlaybackState(store)

    /** Sets the main content's status back to paused, without an event. */
    fun resetPlaybackState(store: PlayerStore2) {
        store.dispatch(PlaybackAction.UpdatePlaybackStateAction(PlaybackStatus.Paused))
    }

    /** After the playlist went back to its start: paused, with a Paused event. */
    fun unload(store: PlayerStore2, eventEmitter: PlayerEventEmitter) = pause(store, eventEmitter, true)
}
