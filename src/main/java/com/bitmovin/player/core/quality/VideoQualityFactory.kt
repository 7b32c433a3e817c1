/*
 * Builds the VideoQuality that the player exposes for a media3 Format, and reports a Format that
 * was filtered out as a MediaFiltered source warning through the given SourceReporter.
 */
package com.bitmovin.player.core.quality

import androidx.media3.common.Format
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.source.getQualityDescription
import java.util.UUID

internal fun reportFilteredFormat(reporterToNotify: SourceReporter, format: Format) {
    reportFilteredWarning(reporterToNotify, format)
}

private fun reportFilteredWarning(reporterToNotify: SourceReporter, format: Format) {
    // The message lists the format's raw fields, so a null id or codecs shows up as "null" in the
    // text.
    val warning = SourceEvent.Warning(
        SourceWarningCode.MediaFiltered,
        "The video quality with ID ${format.id}, codecs ${format.codecs}, width ${format.width}, height " +
            "${format.height} and bitrate ${format.bitrate} was filtered out of the playback session",
    )

    reporterToNotify.emitWarningEvent(warning)
}

@Suppress("UnsafeOptInUsageError")
internal fun Format.toVideoQuality(sourceConfig: SourceConfig): VideoQuality {
    // A format without an id gets a random UUID, so repeated calls for the same id-less format
    // give different ids.
    val qualityId = this.id ?: UUID.randomUUID().toString()
    // Integer division; for example 1920x1080 at bitrate 4500000 gives "1920x1080, 4500kbps".
    val qualityDescription = "${this.width}x${this.height}, ${this.bitrate / 1000}kbps"

    val quality = VideoQuality(
        id = qualityId,
        label = qualityDescription,
        bitrate = this.bitrate,
        codec = this.codecs,
        frameRate = this.frameRate,
        width = this.width,
        height = this.height,
    )
    // The fully built quality is handed to the source config, and its result replaces only the
    // label in the returned copy.
    val qualityDescriptionFromSourceConfig = sourceConfig.getQualityDescription(quality)
    return quality.copy(label = qualityDescriptionFromSourceConfig)
}
