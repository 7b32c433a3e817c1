/*
 * Bridges Bitmovin player and source events to a single BitmovinPlayerEvents listener. Each
 * subscription is a fixed EventListener held in a field, which forwards to whichever listener is
 * stored at the moment the event fires. startListeningPlayerEvents stores the listener and
 * registers all eleven handlers on the given player, and stopListeningPlayerEvents removes the
 * same handler instances from it. Both calls need the same Player, because off only removes
 * handlers that were registered on that player.
 */
package axis.androidtv.sdk.app.player.bitmovin

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

class BitmovinPlayerEventsHelper {

    /** Player event listeners **/
    private val onPlayerReadyEvent: EventListener<PlayerEvent.Ready> = EventListener {
        playerEventsListener?.onPlayerReady()
    }

    private val onTimeChangedEvent: EventListener<PlayerEvent.TimeChanged> = EventListener {
        playerEventsListener?.onTimeChanged()
    }

    /**
     * A stall in the Bitmovin player is reported as buffering: StallStarted maps to
     * onBufferingStarted and StallEnded to onBufferingCompleted.
     */
    private val onBufferingStartedEvent: EventListener<PlayerEvent.StallStarted> = EventListener {
        playerEventsListener?.onBufferingStarted()
    }

    private val onBufferingCompletedEvent: EventListener<PlayerEvent.StallEnded> = EventListener {
        playerEventsListener?.onBufferingCompleted()
    }

    private val onPlaybackFinishedEvent: EventListener<PlayerEvent.PlaybackFinished> = EventListener {
        playerEventsListener?.onPlaybackFinished()
    }

    private val onPausedListener: EventListener<PlayerEvent.Paused> = EventListener {
        playerEventsListener?.onPlayerPaused()
    }

    private val onPlayingListener: EventListener<PlayerEvent.Playing> = EventListener {
        playerEventsListener?.onPlayerPlayed()
    }

    private val onSeekListener: EventListener<PlayerEvent.Seek> = EventListener {
        playerEventsListener?.onPlayerSeek()
    }

    private val onSeekedListener: EventListener<PlayerEvent.Seeked> = EventListener {
        playerEventsListener?.onPlayerSeeked()
    }

    /**
     * A null error event is dropped rather than forwarded, because the callback takes a non-null
     * event.
     */
    private val onPlayerError: EventListener<PlayerEvent.Error> = EventListener { e ->
        e?.let { playerEventsListener?.onPlayerError(it) }
    }

    private val onSourceError: EventListener<SourceEvent.Error> = EventListener { e ->
        e?.let { playerEventsListener?.onSourceError(it) }
    }

    /**
     * Helper to start listening Bitmovin player events
     */
    fun startListeningPlayerEvents(
        bitmovinPlayer: Player,
        playerEventsListener: BitmovinPlayerEvents
    ) {
        // The listener is stored before any handler is registered, so an event fired during
        // registration already reaches it.
        this.playerEventsListener = playerEventsListener
        bitmovinPlayer.on(PlayerEvent.Ready::class.java, onPlayerReadyEvent)
        bitmovinPlayer.on(PlayerEvent.TimeChanged::class.java, onTimeChangedEvent)
        bitmovinPlayer.on(PlayerEvent.StallStarted::class.java, onBufferingStartedEvent)
        bitmovinPlayer.on(PlayerEvent.StallEnded::class.java, onBufferingCompletedEvent)
        bitmovinPlayer.on(PlayerEvent.PlaybackFinished::class.java, onPlaybackFinishedEvent)
        bitmovinPlayer.on(PlayerEvent.Error::class.java, onPlayerError)
        bitmovinPlayer.on(SourceEvent.Error::class.java, onSourceError)
        bitmovinPlayer.on(PlayerEvent.Paused::class.java, onPausedListener)
        bitmovinPlayer.on(PlayerEvent.Playing::class.java, onPlayingListener)
        bitmovinPlayer.on(PlayerEvent.Seek::class.java, onSeekListener)
        bitmovinPlayer.on(PlayerEvent.Seeked::class.java, onSeekedListener)
    }

    /**
     * Helper to stop listening Bitmovin player events
     */
    fun stopListeningPlayerEvents(
        bitmovinPlayer: Player
    ) {
        // The stored listener is not cleared here; it stays until the next start replaces it, but
        // no events arrive once the handlers are removed.
        bitmovinPlayer.off(PlayerEvent.Ready::class.java, onPlayerReadyEvent)
        bitmovinPlayer.off(PlayerEvent.TimeChanged::class.java, onTimeChangedEvent)
        bitmovinPlayer.off(PlayerEvent.StallStarted::class.java, onBufferingStartedEvent)
        bitmovinPlayer.off(PlayerEvent.StallEnded::class.java, onBufferingCompletedEvent)
        bitmovinPlayer.off(PlayerEvent.PlaybackFinished::class.java, onPlaybackFinishedEvent)
        bitmovinPlayer.off(PlayerEvent.Error::class.java, onPlayerError)
        bitmovinPlayer.off(SourceEvent.Error::class.java, onSourceError)
        bitmovinPlayer.off(PlayerEvent.Paused::class.java, onPausedListener)
        bitmovinPlayer.off(PlayerEvent.Playing::class.java, onPlayingListener)
        bitmovinPlayer.off(PlayerEvent.Seek::class.java, onSeekListener)
        bitmovinPlayer.off(PlayerEvent.Seeked::class.java, onSeekedListener)
    }

    /**
     * Declared after the handlers, yet the handlers read it only when an event fires, so the order
     * of declaration has no effect.
     */
    private var playerEventsListener: BitmovinPlayerEvents? = null
}
