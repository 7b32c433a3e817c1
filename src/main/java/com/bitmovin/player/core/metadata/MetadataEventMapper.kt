/*
 * Turns decoded media metadata into player or source metadata events, labelling the origin as ID3
 * or EMSG.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.Metadata as DecodedMetadata
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.Id3Frame
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.mapping.toEventMessageMetadata
import com.bitmovin.player.core.mapping.toId3Metadata

/**
 * Only the first entry decides the kind, yet the whole metadata is converted; any other
 * first-entry type gives null, so no event is produced.
 */
private fun DecodedMetadata.toPairOrNull(startTime: Double): Pair<Metadata, String>? =
    when (get(0)) {
        is Id3Frame -> this.toId3Metadata(startTime) to "ID3"
        is EventMessage -> this.toEventMessageMetadata(startTime) to "EMSG"
        else -> null
    }

/**
 * Both public mappers share this conversion and differ only in the event class they wrap it in.
 */
fun DecodedMetadata.toPlayerMetadataEvent(startTime: Double): PlayerEvent.Metadata? =
    this.toPairOrNull(startTime)?.let { (metadata, origin) ->
        PlayerEvent.Metadata(metadata, origin)
    }

fun DecodedMetadata.toSourceMetadataParsedEvent(startTime: Double): SourceEvent.MetadataParsed? =
    this.toPairOrNull(startTime)?.let { (metadata, origin) ->
        SourceEvent.MetadataParsed(metadata, origin)
    }
