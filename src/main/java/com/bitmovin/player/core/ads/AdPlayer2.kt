/*
 * Declares the full ad playback surface: the running ad's state, transport controls, mute and
 * volume, skipping and scheduling. dispose comes from Disposable.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.Disposable

/**
 * The player's ad playback as [AdManager] implements it: the state of the running ad, its
 * controls and the scheduling of further ads. The player graph binds none
 * (see [com.bitmovin.player.core.modules.AdPlaybackModule]).
 */
internal interface AdPlayer2 : Disposable {
    val currentTime: Double
    val duration: Double
    val isAdBreakPlaying: Boolean
    val isAd: Boolean
    val isPaused: Boolean
    val isPlaying: Boolean

    fun mute()
    fun pause()
    fun play()
    /**
     * Takes an AdItem, whereas AdBreak2.scheduleAd takes a ScheduledAdItem.
     */
    fun scheduleAd(adItem: AdItem)
    /**
     * The volume is an Int, and its accepted range is left to the implementation.
     */
    fun setVolume(value: Int)
    fun skipAd()
    fun unmute()
}
