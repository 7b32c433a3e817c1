/*
 * Builds the ad player through the shared createPlayer path, only with the ad flag set.
 */
package com.bitmovin.player.core.player

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig

/**
 * Creates the player that plays video ads: a player built as an ad player, which reads the ad
 * software decoding preference of its config.
 */
internal object VideoAdPlayerFactory {
    /**
     * The context and config pass through unchanged; only isAdPlayer differs from a normal player.
     */
    fun create(context: Context, playerConfig: PlayerConfig): Player =
        createPlayer(context, playerConfig, isAdPlayer = true)
}
