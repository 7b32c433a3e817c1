package com.bitmovin.player.core.ads

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.sourcestate.PlayerStore2

/**
 * Ad state kept beside the player store for an [AdPlayer2]; the player graph binds none
 * (see [com.bitmovin.player.core.modules.AdPlaybackModule]), and no caller uses a member of it.
 */
internal class AdStateStore(
    private val scopeProvider: ScopeProvider,
    private val playerStore: PlayerStore2,
    private val adPlayer: AdPlayer2,
)
