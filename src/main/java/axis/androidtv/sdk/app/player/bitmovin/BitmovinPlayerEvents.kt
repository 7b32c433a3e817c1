/*
 * Callbacks that BitmovinPlayerEventsHelper calls, one per subscribed player or source event; the
 * two error callbacks receive the original error event.
 */
package axis.androidtv.sdk.app.player.bitmovin

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

interface BitmovinPlayerEvents {

    fun onPlayerReady()
    fun onTimeChanged()
    fun onBufferingStarted()
    fun onBufferingCompleted()
    fun onPlaybackFinished()
    fun onPlayerError(playError: PlayerEvent.Error)
    fun onSourceError(sourceError: SourceEvent.Error)
    fun onPlayerPaused()
    fun onPlayerPlayed()
    fun onPlayerSeek()
    fun onPlayerSeeked()
}
