package com.bitmovin.player.api.source

/**
 * Options of a source: the [startOffset] in seconds where playback starts, counted from the point
 * of the timeline given by [startOffsetTimelineReference] (when null, the start for on-demand
 * sources and the live edge for live sources).
 */
data class SourceOptions @JvmOverloads constructor(
    var startOffset: Double? = null,
    var startOffsetTimelineReference: TimelineReferencePoint? = null,
)
