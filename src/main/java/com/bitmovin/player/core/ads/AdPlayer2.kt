package com.bitmovin.player.core.ads

/**
 * The ad player an [AdStateStore] follows; the player graph binds none
 * (see [com.bitmovin.player.core.modules.AdPlaybackModule]), and no caller uses a member of it.
 */
internal interface AdPlayer2
