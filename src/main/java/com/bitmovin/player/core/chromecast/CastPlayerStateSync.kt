/*
 * Copies the duration from receiver player-state messages into the store as a playback progress
 * action. It listens from construction until dispose.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.sourcestate.PlayerStore2
import com.bitmovin.player.core.sourcestate.SourceAction
import com.bitmovin.player.event.PrivateCastEvent
import javax.inject.Inject

internal class CastPlayerStateSync @Inject constructor(
    private val store: PlayerStore2,
    private val castMessagingService: CastMessagingService,
) : Disposable {

    private val playerStateListener: (PrivateCastEvent.PlayerState) -> Unit = listener@{ event ->
        val playbackState = store.playbackState.activeSourceId.value ?: return@listener
        store.dispatch(SourceAction.PlaybackProgressAction(playbackState, event.playerState.duration))
    }

    init {
        castMessagingService.listenKClass(
            PrivateCastEvent.PlayerState::class,
            playerStateListener,
        )
    }

    override fun dispose() {
        castMessagingService.removeListener(playerStateListener)
    }
}
