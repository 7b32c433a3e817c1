/*
 * Grouped by hundreds: the 1000s are general and API use, the 1100s remote playback, and the 1200s
 * advertising; for example, AdDiscarded is 1202, in group 12.
 */
package com.bitmovin.player.api.deficiency

/** Warnings of the player itself (1000–1999). */
enum class PlayerWarningCode(override val value: Int) : WarningCode {
    General(1000),
    IncorrectApiUsage(1001),
    FeatureContextuallyUnsupported(1002),
    TargetLatencyTooLowForCurrentNetworkQuality(1003),
    RemotePlaybackFailed(1100),
    CastSourceMappingFailed(1101),
    AdvertisingGeneral(1200),
    AdBreakFetchingFailed(1201),
    AdDiscarded(1202),
}
