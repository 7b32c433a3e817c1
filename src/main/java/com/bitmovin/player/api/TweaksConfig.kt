package com.bitmovin.player.api

import androidx.media3.datasource.cache.Cache

/**
 * Fine tuning of the player; the defaults are the ones core/serialization/TweaksConfigSerializer
 * restores for absent elements.
 */
data class TweaksConfig(
    var timeChangedInterval: Double = 0.2,
    var bandwidthEstimateWeightLimit: Int = 2000,
    var languagePropertyNormalization: Boolean = true,
    var localDynamicDashWindowUpdateInterval: Double? = null,
    var useFiletypeExtractorFallbackForHls: Boolean = false,
    var useDrmSessionForClearPeriods: Boolean = false,
    var useDrmSessionForClearSources: Boolean = false,
    var shouldApplyTtmlRegionWorkaround: Boolean = true,
    var devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = emptyList(),
    var enableImageMediaPlaylistThumbnailParsingForLive: Boolean = false,
    var enableExoPlayerDebugLogging: Boolean = false,
    var discardAdsWhileCasting: Boolean = false,
    var preferSoftwareDecodingForAds: Boolean = false,
    var preferSoftwareDecoding: Boolean = false,
    var allowChunklessPreparationForHls: Boolean = false,
    var enableFrameAboutToBeRenderedEvent: Boolean = false,
    var minForwardBufferLevelForQualityIncrease: Double? = null,
    var exoPlayerCache: Cache? = null,
)
