/*
 * Converts live offsets between seconds, as used by the live-seek interface, and the wrapped
 * player's microsecond and millisecond values. A null target becomes the unset marker, and each
 * getter maps that marker back to null before converting.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.injection.TimeUnits
import javax.inject.Inject

internal class ExoSeekController @Inject constructor(
    private val exoPlayer: ExoPlayerWrapper,
) : LiveSeekTarget {

    // -9223372036854775807L marks an unset time.
    override fun seekToLiveOffset(target: Double?) {
        val microSeconds = target?.let { TimeUnits.secondsToMicros(it) } ?: -9223372036854775807L
        exoPlayer.setTargetLiveOffset(microSeconds)
    }

    override fun getTimeShiftOffset(): Double? =
        exoPlayer.timeShiftOffset.takeIf { it != -9223372036854775807L }
            ?.let { TimeUnits.millisToSeconds(TimeUnits.microsToMillis(it)) }

    /**
     * Unlike the other two getters, this value is treated as milliseconds, so one step gives
     * seconds: 4500 becomes 4.5.
     */
    override fun getCurrentLiveOffset(): Double? =
        exoPlayer.currentLiveOffset.takeIf { it != -9223372036854775807L }
            ?.let { TimeUnits.millisToSeconds(it) }

    /**
     * Microseconds go through milliseconds to seconds: 30,000,000 becomes 30,000 ms, then 30.0 s.
     */
    override fun getLiveWindowEnd(): Double? =
        exoPlayer.liveWindowEnd.takeIf { it != -9223372036854775807L }
            ?.let { TimeUnits.millisToSeconds(TimeUnits.microsToMillis(it)) }
}
