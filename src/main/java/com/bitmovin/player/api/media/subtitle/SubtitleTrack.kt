/*
 * Describes a subtitle track whose identity is its id alone, with extra constructors for Java
 * callers that leave out trailing arguments.
 */
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole

/**
 * A subtitle track, either side-loaded from [url] or found in the manifest.
 */
class SubtitleTrack(
    val url: String?,
    val mimeType: String?,
    val label: String?,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val isForced: Boolean = false,
    val roles: List<MediaTrackRole> = emptyList(),
) {
    /** Receives this track's cues while it is the selected track; null for none. */
    var controller: SubtitleTrackController? = null

    /**
     * A Java-facing form without roles; it passes an empty role list to the primary constructor.
     */
    constructor(
        url: String?,
        mimeType: String?,
        label: String?,
        id: String,
        isDefault: Boolean,
        language: String?,
        isForced: Boolean,
    ) : this(url, mimeType, label, id, isDefault, language, isForced, emptyList())

    /** A side-loaded track whose format is told by its file. */
    constructor(url: String?, label: String?, id: String, isDefault: Boolean, language: String?) :
        this(url, null, label, id, isDefault, language)

    /**
     * Only the id counts: two tracks with the same id but a different URL, label or controller are
     * equal.
     */
    override fun equals(other: Any?): Boolean = other is SubtitleTrack && other.id == id

    /**
     * Hashes the id alone to match equals, so such tracks collapse into one entry in sets and
     * maps.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "SubtitleTrack(id=$id, label=$label, language=$language, url=$url)"
}
