/*
 * Finds DRM-bearing formats and DASH manifest entries for the offline license code, and builds a
 * license updater whose reporting callbacks do nothing. Smooth Streaming manifests are searched by
 * stream element. DownloadHelper results are searched by period, then by track group, then by
 * track. Each search returns the first Format whose drmInitData is set, or null. DASH lookups map
 * a StreamKey's period, group and stream indices to a period, an adaptation set and a
 * representation.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.player.offline.OfflineContent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The logger is named after OfflineLicenseUpdater, and the updater reaches it through getLogger3.
 */
private val logger = LoggerFactory.getLogger(OfflineLicenseUpdater::class.java)
internal fun getLogger3(): Logger = logger

private fun findSmoothDrmFormat(manifest: SsManifest): Format? {
    // search streams for formats containing an init data
    return manifest.streamElements
        .flatMap { element -> element.formats.toList() }
        .firstOrNull { format -> format.drmInitData != null }
}

private fun findDownloadHelperDrmFormat(downloadHelper: DownloadHelper): Format? {
    // search streams for formats containing an init data
    return (0 until downloadHelper.periodCount)
        .mapNotNull { periodIndex -> findDrmFormatInGroups(downloadHelper.getTrackGroups(periodIndex)) }
        .firstOrNull()
}

private fun findDrmFormatInGroups(trackGroups: TrackGroupArray): Format? {
    return (0 until trackGroups.length)
        .map { groupIndex -> trackGroups[groupIndex] }
        .mapNotNull { trackGroup -> findDrmFormatInTrackGroup(trackGroup) }
        .firstOrNull()
}

private fun findDrmFormatInTrackGroup(trackGroup: TrackGroup): Format? {
    // firstOrNull yields the matching index rather than the format, so getFormat is called again
    // for that index.
    return (0 until trackGroup.length)
        .firstOrNull { trackIndex -> trackGroup.getFormat(trackIndex).drmInitData != null }
        ?.let { trackIndex -> trackGroup.getFormat(trackIndex) }
}

/**
 * An index past the end of the adaptation sets or representations throws. For example,
 * StreamKey(0, 1, 2) picks period 0, adaptation set 1 and representation 2.
 */
private fun findRepresentation(manifest: DashManifest, streamKey: StreamKey): Representation =
    manifest.getPeriod(streamKey.periodIndex)
        .adaptationSets[streamKey.groupIndex].representations[streamKey.streamIndex]

/**
 * On a null Pair both operators return null, so destructuring a nullable Pair gives two nulls
 * instead of throwing.
 */
internal operator fun <F, S> Pair<F, S>?.component1(): F? = this?.first

internal operator fun <F, S> Pair<F, S>?.component2(): S? = this?.second

internal fun DashManifest.getRepresentation(streamKey: StreamKey): Representation {
    return findRepresentation(this, streamKey)
}

private fun getAdaptationSetType(manifest: DashManifest, streamKey: StreamKey): Int {
    return manifest.getPeriod(streamKey.periodIndex).adaptationSets[streamKey.groupIndex].type
}

internal fun DashManifest.getAdaptationType(streamKey: StreamKey): Int {
    return getAdaptationSetType(this, streamKey)
}

internal fun SsManifest.getFirstFormatWithDrm(): Format? {
    return findSmoothDrmFormat(this)
}

internal fun getFirstFormatWithDrm(downloadHelper: DownloadHelper): Format? {
    return findDownloadHelperDrmFormat(downloadHelper)
}

internal fun createOfflineLicenseUpdater(
    offlineContent: OfflineContent,
    userAgent: String,
    streamKeys: List<StreamKey>,
    context: Context
): OfflineLicenseUpdater {
    // deleteKeyIfNoContentIsDownloaded keeps its default of true, and all three reporting
    // callbacks discard what they receive.
    return OfflineLicenseUpdater(
        offlineContent,
        userAgent,
        streamKeys = streamKeys,
        sourceWarningCallback = { _, _ ->
            // NO-OP
        },
        sourceInfoCallback = {
            // NO-OP
        },
        offlineWarningCallback = { _, _ ->
            // NO-OP
        },
        context = context
    )
}
