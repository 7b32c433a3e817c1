/*
 * Decides whether a track is supported by passing its group, its index and the wrapped
 * format-support value to the config service's filter, and returns that result unchanged.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.TrackGroup
import com.bitmovin.player.core.cast.ConfigService
import javax.inject.Inject

internal class TrackSupportChecker @Inject constructor(
    private val configService: ConfigService,
) : TrackSupportPredicate {
    override fun isSupported(trackGroup: TrackGroup, trackIndex: Int, formatSupport: Int): Boolean {
        return configService.isAllowedByFilter(trackGroup, trackIndex, FormatSupport(formatSupport))
    }
}
