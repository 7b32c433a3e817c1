/*
 * Keeps a shutter view covering the video until playback shows a picture. It is shown at
 * construction and on every source load, then hidden on the first rendered frame (unless
 * first-frame hiding is on) or on any time change. Assigning player moves the three listeners from
 * the old player to the new one.
 */
package com.bitmovin.player.ui.web.bridge

import android.view.View
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal class ShutterVisibilityController(
    initialPlayer: Player?,
    private val shutterView: View?,
    private val isHideFirstFrame: () -> Boolean
) {
    var player: Player? = initialPlayer
        set(newPlayer) {
            // Reading player here still returns the old player, because the backing field is only
            // replaced after both calls.
            player?.unregisterListeners()
            newPlayer?.registerListeners()
            field = newPlayer
        }

    init {
        shutterView?.show()
        // Assigned through the setter so that the listeners get registered on the initial player.
        player = initialPlayer
    }

    private fun Player.registerListeners() {
        on<SourceEvent.Load>(::showShutterOnLoad)
        on<PlayerEvent.RenderFirstFrame>(::hideShutterOnFirstFrame)
        on<PlayerEvent.TimeChanged>(::hideShutterOnTimeChanged)
    }

    private fun Player.unregisterListeners() {
        // The bound references created here are equal to the ones passed to on, since receiver and
        // function match.
        off<SourceEvent.Load>(::showShutterOnLoad)
        off<PlayerEvent.RenderFirstFrame>(::hideShutterOnFirstFrame)
        off<PlayerEvent.TimeChanged>(::hideShutterOnTimeChanged)
    }

    private fun showShutterOnLoad(@Suppress("UNUSED_PARAMETER") loadEvent: SourceEvent.Load) =
        shutterView?.show()

    private fun hideShutterOnFirstFrame(@Suppress("UNUSED_PARAMETER") renderFirstFrameEvent: PlayerEvent.RenderFirstFrame) {
        // With first-frame hiding enabled, the shutter stays until the first TimeChanged.
        if (!isHideFirstFrame()) {
            shutterView?.hide()
        }
    }

    private fun hideShutterOnTimeChanged(@Suppress("UNUSED_PARAMETER") playerEvent: PlayerEvent.TimeChanged) =
        shutterView?.hide()
}
