package com.bitmovin.player.core.advertising

/**
 * Implementation of AdBreak used internally by the SDK
 */
internal data class DefaultAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<TrackedAd>,
    override val replaceContentDuration: Double?
) : AdBreakData
