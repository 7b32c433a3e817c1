/*
 * Declares the ad schedule: items are added through scheduleAd, and release ends the schedule.
 */
package com.bitmovin.player.core.ads

/**
 * The ad schedule: holds the scheduled ad items and starts loading and playing each when it is
 * due.
 */
internal interface AdBreak2 {
    /**
     * True while a scheduled ad is being played (or, without playback started, is due).
     */
    val isAdPlaying: Boolean

    fun refreshSchedule()
    fun scheduleAd(scheduledAdItem: ScheduledAdItem)
    fun release()
}
