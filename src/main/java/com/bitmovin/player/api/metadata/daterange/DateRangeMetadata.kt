package com.bitmovin.player.api.metadata.daterange

import com.bitmovin.player.api.metadata.Metadata

/**
 * One HLS `EXT-X-DATERANGE` tag: its [id] and [classLabel], its start and end in seconds since the
 * epoch, its planned duration, whether it ends where the next range of its class starts, and its
 * `X-` attributes.
 */
data class DateRangeMetadata(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val endDate: Double?,
    val plannedDuration: Double?,
    val endOnNext: Boolean,
    val clientAttributes: Map<String, String>,
) : Metadata.Entry
