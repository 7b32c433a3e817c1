package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

/**
 * One ID3 frame: its four-character [id] and, for text, comment and link frames, their
 * [description] and [value] (the text, or the URL of a link frame); null where the frame has none.
 */
data class Id3Frame(
    val id: String,
    val description: String?,
    val value: String?,
) : Metadata.Entry
