/*
 * Creates the Android objects and controllers the web player UI is built from, so callers get them
 * through one place instead of calling constructors directly. createWebUiManager wraps the given
 * PlayerView in a PlayerViewAccessor and a PlayerViewSurface and takes its context from that view.
 * The Handler it receives can come from createMainHandler. The factory holds no state, and every
 * create call returns a new instance.
 */
package com.bitmovin.player.ui.web.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.media3.ui.AspectRatioFrameLayout
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.vr.BitmovinSurfaceView
import com.bitmovin.player.ui.web.R
import com.bitmovin.player.ui.web.bridge.ControlsVisibilityController
import com.bitmovin.player.ui.web.bridge.WebUiView

internal class UiComponentFactory {
    fun createMainHandler(): Handler {
        // A Handler bound to the main looper runs the posted work on the UI thread, whatever
        // thread posts it.
        return Handler(Looper.getMainLooper())
    }

    fun createWebUiManager(
        playerView: PlayerView,
        uiEventEmitter: InternalEventEmitter<Event>,
        scopeProvider: ScopeProvider,
        mainHandler: Handler
    ): WebUiView {
        return WebUiView(
            context = playerView.context,
            playerView = playerView,
            uiEventEmitter = uiEventEmitter,
            scopeProvider = scopeProvider,
            playerViewAccessor = PlayerViewAccessor(playerView),
            playerViewSurface = PlayerViewSurface(playerView),
            mainHandler = mainHandler
        )
    }

    fun createWebView(context: Context): WebView {
        return WebView(context)
    }

    fun createUiVisibilityController(
        scopeProvider: ScopeProvider,
        eventEmitter: EventEmitter<Event>?,
        setUiVisible: suspend (Boolean) -> Unit
    ): ControlsVisibilityController {
        // The suspend callback is passed through unchanged, and eventEmitter may be null here.
        return ControlsVisibilityController(
            scopeProvider = scopeProvider,
            eventEmitter = eventEmitter,
            setUiVisible = setUiVisible
        )
    }

    fun createSurfaceView(context: Context?, player: Player?): BitmovinSurfaceView {
        return BitmovinSurfaceView(context, player)
    }
    fun findContentFrame(playerView: PlayerView): AspectRatioFrameLayout {
        // The type parameter of findViewById is inferred from the return type, so the view with
        // this id is returned as an AspectRatioFrameLayout.
        return playerView.findViewById(R.id.bmp_content_frame)
    }
}
