/*
 * Lists the causes that keep playback paused although it was requested.
 */
package com.bitmovin.player.core.playback

/**
 * Why playback is held back although it was asked for.
 */
internal enum class PauseReason {
    TransientAudioFocusLoss,
    UnsuitableAudioRoute,
    Unknown,
}
