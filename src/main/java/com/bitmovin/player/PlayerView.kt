/*
 * Hosts a SurfaceView inside an AspectRatioFrameLayout and gives the surface's holder to the
 * player, so a DefaultPlayer draws its video there; other Player types get no surface. Changing
 * the player moves the surface: the old player's holder is cleared before the new one's is set.
 * Lifecycle calls reach the player first and then the fullscreen handler, and onDestroy detaches
 * the surface by setting the player to null.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.ui.FullscreenHandler
import com.bitmovin.player.core.player.DefaultPlayer

/**
 * Shows a player's video. The view forwards the activity lifecycle to the player and full screen
 * requests to the app's [FullscreenHandler].
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    player: Player? = null,
) : FrameLayout(context, attrs) {

    constructor(context: Context, player: Player?) : this(context, null, player)

    private val contentFrame = AspectRatioFrameLayout(context).apply {
        // FIT shrinks the frame so that it keeps the video's ratio within the view.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
    private val surfaceView = SurfaceView(context)
    private var fullscreenHandler: FullscreenHandler? = null

    /** The player whose video is shown; null shows nothing. */
    var player: Player? = null
        set(value) {
            (field as? DefaultPlayer)?.setVideoSurfaceHolder(null)
            // The previous player's holder is cleared first, so the surface is never given to two
            // players at once; setting the same player again clears it and attaches it again.
            field = value
            (value as? DefaultPlayer)?.setVideoSurfaceHolder(surfaceView.holder)
        }

    init {
        contentFrame.addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(contentFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Goes through the setter, so a player passed to the constructor gets the surface too.
        this.player = player
    }

    fun setFullscreenHandler(fullscreenHandler: FullscreenHandler?) {
        this.fullscreenHandler = fullscreenHandler
    }

    /**
     * False while no handler is set, so without a handler enterFullscreen and exitFullscreen do
     * nothing.
     */
    val isFullscreen: Boolean
        get() = fullscreenHandler?.isFullscreen ?: false

    fun enterFullscreen() {
        // The handler is asked only when the state would change, so repeated calls don't request
        // full screen twice.
        if (!isFullscreen) fullscreenHandler?.onFullscreenRequested()
    }

    fun exitFullscreen() {
        if (isFullscreen) fullscreenHandler?.onFullscreenExitRequested()
    }

    /**
     * Nothing is done on start or stop; only resume and pause reach the player.
     */
    fun onStart() = Unit

    fun onResume() {
        player?.onResume()
        fullscreenHandler?.onResume()
    }

    fun onPause() {
        player?.onPause()
        fullscreenHandler?.onPause()
    }

    fun onStop() = Unit

    fun onDestroy() {
        fullscreenHandler?.onDestroy()
        // Detaches the surface from the player; the player itself is not destroyed here.
        player = null
    }
}
