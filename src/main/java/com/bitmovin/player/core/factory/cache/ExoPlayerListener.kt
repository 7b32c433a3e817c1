package com.bitmovin.player.core.factory.cache

import androidx.media3.common.Player

/**
 * A listener of the player's ExoPlayer; every callback does nothing unless overridden.
 */
internal interface ExoPlayerListener : Player.Listener
