package com.bitmovin.player.api.ui

/** The user interface drawn over the player view. */
sealed class UiConfig {
    /** No user interface; the view shows the video only. */
    object Disabled : UiConfig()

    /** The web user interface, loaded from the given style sheet and script locations. */
    data class WebUi(
        val cssLocation: String = "",
        val supplementalCssLocation: String = "",
        val jsLocation: String = "",
        val playbackSpeedSelectionEnabled: Boolean = false,
        val forceSubtitlesIntoViewContainer: Boolean = false,
    ) : UiConfig()
}
