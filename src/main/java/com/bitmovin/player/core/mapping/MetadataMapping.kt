/*
 * Converts Media3 decoded metadata into player metadata by keeping one kind of entry and mapping
 * each entry in its original order. Both public functions share the entry listing below.
 */
package com.bitmovin.player.core.mapping

import androidx.media3.common.Metadata as DecodedMetadata
import androidx.media3.extractor.metadata.emsg.EventMessage as ExoPlayerEventMessage
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.id3.Id3Frame
import com.bitmovin.player.core.dash2.toEventMessage
import androidx.media3.extractor.metadata.id3.Id3Frame as ExoPlayerId3Frame

/**
 * The ID3 frames of decoded metadata as player metadata starting at [startTime] seconds; entries
 * of other kinds are left out.
 */
internal fun DecodedMetadata.toId3Metadata(startTime: Double): Metadata =
    Metadata(entries().filterIsInstance<ExoPlayerId3Frame>().map { it.toId3Frame() }, startTime)

/**
 * The event messages of decoded metadata as player metadata starting at [startTime] seconds;
 * entries of other kinds are left out.
 */
internal fun DecodedMetadata.toEventMessageMetadata(startTime: Double): Metadata =
    Metadata(entries().filterIsInstance<ExoPlayerEventMessage>().map { it.toEventMessage() }, startTime)

/**
 * Copies the entries by index from 0 to length() - 1; metadata with no entries gives an empty
 * list.
 */
private fun DecodedMetadata.entries(): List<DecodedMetadata.Entry> = List(length()) { get(it) }

/**
 * Each text-bearing frame kind fills the description and value from its own fields; any other ID3
 * frame keeps only its id, with both text fields null.
 */
private fun ExoPlayerId3Frame.toId3Frame(): Id3Frame = when (this) {
    is TextInformationFrame -> Id3Frame(id, description, value)
    is CommentFrame -> Id3Frame(id, description, text)
    is UrlLinkFrame -> Id3Frame(id, description, url)
    else -> Id3Frame(id, null, null)
}
