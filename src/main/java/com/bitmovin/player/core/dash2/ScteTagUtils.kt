package com.bitmovin.player.core.dash2

import androidx.media3.exoplayer.hls.playlist.ScteTag
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.scte.ScteConverter

/**
 * Returns the metadata of SCTE tags that haven't been seen yet and marks them as seen.
 */
internal fun toUnseenMetadata(
    target: List<ScteTag>,
    seenTags: HashSet<ScteTag>,
): List<Metadata> {
    // Collected before marking, so duplicates within one list are all returned once each unless
    // already seen.
    val definedAlertTags: MutableList<ScteTag> = mutableListOf()

    target.forEach { scteTag ->
        if (!seenTags.contains(scteTag)) {
            definedAlertTags.add(scteTag)
        }
    }

    val alerts: MutableList<Metadata> = mutableListOf()

    // Marking and converting in one pass means a tag is returned exactly once across calls sharing
    // the same set.
    definedAlertTags.forEach {
        // The alerts are fired only once, thus adding them here.
        seenTags.add(it)

        // Return the metadata representation of the alerts
        alerts.add(ScteConverter.convertScteTagToScteMetadata(it))
    }

    return alerts
}

// Copies the tag with the given start offset.
private fun ScteTag.withStartOffset(startOffsetUs: Long): ScteTag {
    return ScteTag(
        this.message,
        startOffsetUs,
        this.sequenceNumber,
    )
}

/**
 * Keeps message and sequence number; only the offset is shifted, which changes tag equality used
 * by the seen set.
 */
internal fun List<ScteTag>.offsetStartTimes(timeReference: Long): List<ScteTag> {
    return this.map { scteTag ->
        scteTag.withStartOffset(
            scteTag.startOffsetUs + timeReference,
        )
    }
}
