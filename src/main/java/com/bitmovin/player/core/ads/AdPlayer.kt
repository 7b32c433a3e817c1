/*
 * Declares ad playback controls and release, for one kind of ad or for all kinds.
 */
package com.bitmovin.player.core.ads

/**
 * Plays scheduled ad items of one kind (or, composed, of all kinds).
 */
internal interface AdPlayer {
    /**
     * True while an ad is being played.
     */
    val isAd: Boolean

    fun play()
    fun pause()
    fun playAd(scheduledAdItem: ScheduledAdItem)
    fun skip()
    fun release()
}
