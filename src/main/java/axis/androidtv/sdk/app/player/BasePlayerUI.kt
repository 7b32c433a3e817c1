/*
 * Turns Bitmovin player and source events into calls to abstract hooks that a concrete Android TV
 * player view implements. Each listener is one instance held in a field, so removePlayerListeners
 * can unregister exactly what addPlayerListeners registered, and the two calls should be made in
 * pairs. The two trick-play scale fields are state that subclasses set: any nonzero value makes
 * isFfRw true and drives the speed that getPlaybackSpeed reports. Closed caption changes are not
 * handled here but passed on to playerEventsListener.
 */
package axis.androidtv.sdk.app.player

import android.content.Context
import android.widget.RelativeLayout

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

import java.util.Locale

abstract class BasePlayerUI(@JvmField protected val player: Player,
                            protected open val playerViewModel: PlayerViewModel,
                            @JvmField val playerEventsListener: PlayerEvents,
                            context: Context) : RelativeLayout(context) {
    @JvmField protected val LIVE = "LIVE"
    @JvmField protected val UI_HIDE_TIME = 5000

    @JvmField protected val FORWARD_MS_TIME = 10000
    @JvmField protected val REWIND_MS_TIME = 10000

    @JvmField protected val MAX_FF_RW_SCALE = 128
    @JvmField protected val MIN_FF_RW_SCALE = 2
    @JvmField protected val SCALE_INTERVAL = 1000
    @JvmField protected val BASE_INCREMENT = 1000

    /**
     * A nonzero value means fast-forward is active, and getPlaybackSpeed reports it as a positive
     * speed.
     */
    @JvmField protected var scaleOfFastForward: Int = 0
    /**
     * A nonzero value means rewind is active, and getPlaybackSpeed reports it negated, so 4
     * becomes -4f.
     */
    @JvmField protected var scaleOfRewind: Int = 0

    abstract protected fun updateUi()
    abstract protected fun onPlayerPaused()
    abstract protected fun onPlayerPlayed()
    abstract protected fun onSeeked()
    abstract protected fun onPlayerReady()
    abstract protected fun onSubtitleAdded(subtitleAdded: SourceEvent.SubtitleTrackAdded)
    abstract protected fun onSubtitleRemoved(subtitleRemoved: SourceEvent.SubtitleTrackRemoved)

    fun addPlayerListeners() {
        player.on(PlayerEvent.TimeChanged::class.java, onTimeChangedListener)
        player.on(PlayerEvent.Play::class.java, onPlayListener)
        player.on(PlayerEvent.Paused::class.java, onPausedListener)
        player.on(PlayerEvent.StallEnded::class.java, onStallEndedListener)
        player.on(PlayerEvent.Seeked::class.java, onSeekedListener)
        player.on(PlayerEvent.TimeShifted::class.java, onTimeShiftedListener)
        player.on(PlayerEvent.PlaybackFinished::class.java, onPlaybackFinishedListener)
        player.on(SourceEvent.Loaded::class.java, onSourceLoadedListener)
        player.on(SourceEvent.SubtitleTrackAdded::class.java, onSubtitleAddedListener)
        player.on(SourceEvent.SubtitleTrackRemoved::class.java, onSubtitleRemovedListener)
        player.on(PlayerEvent.Ready::class.java, onPlayerReadyListener)
    }

    /**
     * Removal uses the same field instances that were registered, so the order here does not have
     * to match addPlayerListeners.
     */
    fun removePlayerListeners() {
        player.off(onTimeChangedListener)
        player.off(onSourceLoadedListener)
        player.off(onPlayListener)
        player.off(onPausedListener)
        player.off(onStallEndedListener)
        player.off(onSeekedListener)
        player.off(onTimeShiftedListener)
        player.off(onPlaybackFinishedListener)
        player.off(onSubtitleAddedListener)
        player.off(onSubtitleRemovedListener)
        player.off(onPlayerReadyListener)
    }

    /**
     * Time changes, playback finishing, stall ending and source loading all lead to the same
     * updateUi refresh.
     */
    private val onTimeChangedListener = EventListener<PlayerEvent.TimeChanged> {
        updateUi()
    }

    private val onPlaybackFinishedListener = EventListener<PlayerEvent.PlaybackFinished> {
        updateUi()
    }

    private val onPausedListener = EventListener<PlayerEvent.Paused> { onPlayerPaused() }

    private val onPlayListener = EventListener<PlayerEvent.Play> { onPlayerPlayed() }

    private val onSeekedListener = EventListener<PlayerEvent.Seeked> { onSeeked() }

    /**
     * A time shift on live content is handled like a seek, through onSeeked.
     */
    private val onTimeShiftedListener = EventListener<PlayerEvent.TimeShifted> { onSeeked() }

    private val onStallEndedListener = EventListener<PlayerEvent.StallEnded> {
        updateUi()
    }

    private val onPlayerReadyListener = EventListener<PlayerEvent.Ready> { onPlayerReady() }

    private val onSourceLoadedListener = EventListener<SourceEvent.Loaded> { updateUi() }

    private val onSubtitleAddedListener = EventListener<SourceEvent.SubtitleTrackAdded> {
        onSubtitleAdded(it)
    }

    private val onSubtitleRemovedListener = EventListener<SourceEvent.SubtitleTrackRemoved> {
        onSubtitleRemoved(it)
    }

    /**
     * True when either scale is nonzero, meaning trick-play is in progress.
     */
    fun isFfRw(): Boolean {
        return scaleOfRewind != 0 || scaleOfFastForward != 0
    }

    /**
     * Splits the millisecond value into clock fields and shows hours only when nonzero, so
     * 3,723,000 ms gives "01:02:03" and 125,000 ms gives "02:05".
     */
    fun formatPlayerTimestamp(milliseconds: Long): String {
        val seconds = milliseconds / 1000 % 60
        val minutes = milliseconds / (1000 * 60) % 60
        val hours = milliseconds / (1000 * 60 * 60) % 24
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Get current playback speed or playback
     * status
     */
    fun getPlaybackSpeed(): Float {
        // If both scales were nonzero, fast-forward would take precedence, because rewind is
        // reported only when the fast-forward scale is 0.
        return if (isFfRw()) {
            if (scaleOfFastForward == 0) {
                -scaleOfRewind.toFloat()
            } else {
                scaleOfFastForward.toFloat()
            }
        } else {
            // Without trick-play, the speed is 1 while playing and 0 otherwise.
            if (player.isPlaying) 1f else 0f
        }
    }

    /**
     * Only notifies playerEventsListener, which is left to show or hide the captions.
     */
    protected fun toggleCcOnScreen(turnCcOn: Boolean) {
        playerEventsListener.onClosedCaptionVisibilityChanged(turnCcOn)
    }
}
