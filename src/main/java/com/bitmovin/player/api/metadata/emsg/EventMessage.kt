package com.bitmovin.player.api.metadata.emsg

import com.bitmovin.player.api.metadata.Metadata

/**
 * An event message (DASH `emsg` box or manifest event): its scheme and value, id, payload and
 * duration in milliseconds (null when unknown).
 */
data class EventMessage(
    val messageData: ByteArray,
    val schemeIdUri: String,
    val id: Long,
    val value: String,
    val durationMs: Long?,
) : Metadata.Entry
