/*
 * Picks a thumbnail for a playback time from the image adaptation set of one DASH period.
 * requestThumbnail validates the period index and finds the first image adaptation set. It checks
 * that the time lies within the period and chooses the multi-segment image representation whose
 * per-tile resolution is closest to the request. It then maps the time to a segment and hands the
 * tile layout, segment timing and URL to ThumbnailFactory. Tile layouts come from
 * DashThumbnailUtils, and the outcome is wrapped in ThumbnailResult.
 */
package com.bitmovin.player.core.adsource

import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Representation
import com.bitmovin.player.core.config.ThumbnailFactory
import com.bitmovin.player.core.config.ThumbnailSegmentData
import com.bitmovin.player.core.config.ThumbnailTileData
import com.bitmovin.player.core.injection.Resolution
import com.bitmovin.player.core.injection.ResolutionDistance
import com.bitmovin.player.core.injection.microsFromSecondsDouble
import com.bitmovin.player.core.injection.microsToSeconds
import com.bitmovin.player.core.injection.millisToSeconds
import javax.inject.Inject

internal class DashThumbnailProvider @Inject constructor(
    private val thumbnailFactory: ThumbnailFactory
) {
    fun requestThumbnail(
        time: Double,
        requestedResolution: Resolution,
        manifest: DashManifest,
        periodIndex: Int,
        selectBaseUrl: (baseUrls: List<BaseUrl>) -> String
    ): ThumbnailResult {
        // This is checked first because getPeriod and getPeriodDurationUs below index into the
        // manifest's periods with this value.
        if (periodIndex < 0 || periodIndex >= manifest.periodCount) {
            return ThumbnailResult.Failure("Unable to retrieve DASH image adaptation thumbnail: Invalid period index.")
        }

        val period = manifest.getPeriod(periodIndex)
        // Only the first image adaptation set is used; a period without one yields Success(null)
        // rather than Failure, so absent thumbnails are not reported as an error.
        val primaryImageAdaptationSet =
            period.adaptationSets.find { it.type == C.TRACK_TYPE_IMAGE }
                ?: return ThumbnailResult.Success(null)

        // Only multi-segment representations are kept because the segment lookup below needs
        // getSegmentNum, getTimeUs and getSegmentUrl for each index.
        val imageAdaptationRepresentations = primaryImageAdaptationSet.representations
            .filterIsInstance<Representation.MultiSegmentRepresentation>()
            .filter { MimeTypes.isImage(it.format.containerMimeType) }

        val periodDurationUs = manifest.getPeriodDurationUs(periodIndex)
        // The absolute period start is the availability start (counted as 0 when unset) plus
        // period.startMs, both passed through millisToSeconds so it can be compared with time.
        val periodStartTimeMs =
            (manifest.availabilityStartTimeMs.takeIf {
                manifest.availabilityStartTimeMs != C.TIME_UNSET
            }?.millisToSeconds() ?: 0.0) + period.startMs.millisToSeconds()

        if (!DashThumbnailUtils.isWithinPeriod(time, periodStartTimeMs, periodDurationUs)) {
            return ThumbnailResult.Failure("Unable to retrieve DASH image adaptation thumbnail: Requested time $time is not within a period.")
        }

        // Per-tile resolution divides the image size by the tile grid with integer division, e.g.
        // a 1600x900 image in a 10x5 grid gives 160x180.
        val representationsWithResolution = imageAdaptationRepresentations.map {
            val (tilesX, tilesY) = DashThumbnailUtils.getTileLayout(it)
            val resolution = Resolution(
                it.format.width / tilesX,
                it.format.height / tilesY
            )
            resolution to it
        }

        // minByOrNull returns null only when no representation passed the filters, which becomes a
        // Failure.
        val (selectedResolution, selectedRepresentation) = representationsWithResolution.minByOrNull { (representationResolution, _ /* representation */) ->
            ResolutionDistance(representationResolution, requestedResolution)
        } ?: return ThumbnailResult.Failure("Unable to retrieve DASH image adaptation thumbnail: No valid representation in image adaptation.")

        // The lookup uses the time relative to the period start, in microseconds.
        val segmentIndex = selectedRepresentation.getSegmentNum(
            time.microsFromSecondsDouble() - periodStartTimeMs.microsFromSecondsDouble(),
            periodDurationUs
        )

        val segmentDuration =
            selectedRepresentation.getDurationUs(segmentIndex, C.TIME_UNSET).microsToSeconds()
        // Adding the period start back puts the segment start on the same timeline as time.
        val segmentStartTime =
            periodStartTimeMs + selectedRepresentation.getTimeUs(segmentIndex).microsToSeconds()

        val (tilesH, tilesV) = DashThumbnailUtils.getTileLayout(selectedRepresentation)

        val segmentUrl = selectedRepresentation.getSegmentUrl(segmentIndex).resolveUriString(
            selectBaseUrl(selectedRepresentation.baseUrls)
        )

        val thumbnail = thumbnailFactory.createThumbnail(
            time = time,
            tileData = ThumbnailTileData(
                resolution = selectedResolution,
                numberHorizontalTiles = tilesH,
                numberVerticalTiles = tilesV
            ),
            segmentData = ThumbnailSegmentData(
                startTime = segmentStartTime,
                duration = segmentDuration,
                url = segmentUrl
            )
        )

        return ThumbnailResult.Success(thumbnail)
    }
}
