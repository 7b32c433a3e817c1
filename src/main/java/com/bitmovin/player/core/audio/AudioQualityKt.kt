/*
 * Maps ExoPlayer audio formats to player AudioQuality objects and builds MediaFiltered warnings
 * that describe a format removed from the source.
 */
package com.bitmovin.player.core.audio

import androidx.media3.common.Format
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.label.getLabel
import java.util.UUID

private fun emitFilteredWarning(sourceReporter: SourceReporter, format: Format) {
    val warningMessage = "The audio quality with ID ${format.id}, language ${format.language}" +
        ", codecs ${format.codecs} and bitrate ${format.bitrate} was filtered out of the source"

    sourceReporter.emitWarningEvent(
        SourceEvent.Warning(
            SourceWarningCode.MediaFiltered,
            warningMessage
        )
    )
}

/**
 * Maps an ExoPlayer [Format] to a PlayerAPI [AudioQuality]
 */
internal fun Format.toAudioQuality(sourceConfig: SourceConfig): AudioQuality {
    // Integer division truncates the bitrate: 128500 gives "128kbps". A Format without an id gets
    // a new random UUID on each call.
    val mappedQuality = AudioQuality(
        id ?: UUID.randomUUID().toString(),
        "${bitrate / 1000}kbps",
        bitrate,
        codecs
    )

    // The provisional quality is passed to getLabel, and its result replaces the label on a copy.
    return mappedQuality.copy(label = getLabel(sourceConfig, mappedQuality))
}
