/*
 * Hands full screen over to the app; besides enter and exit requests, the handler is told of
 * resume, pause and destroy.
 */
package com.bitmovin.player.api.ui

/**
 * Lets the app decide what full screen means; the player view calls it when full screen is entered
 * or left.
 */
interface FullscreenHandler {
    val isFullscreen: Boolean

    fun onFullscreenRequested()

    fun onFullscreenExitRequested()

    fun onResume()

    fun onPause()

    fun onDestroy()
}
