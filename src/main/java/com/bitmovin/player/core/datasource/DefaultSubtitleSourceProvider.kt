/*
 * Turns external subtitle tracks into subtitle media sources and drops any track that cannot be
 * played. A track is kept only if it is a text track with a non-empty URL, maps to a configuration
 * with a MIME type, and some text renderer of the wrapped player handles its format. The last two
 * failures report an UnsupportedCodecOrFormat warning carrying the track URL.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.TrackType
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.SubtitleMediaSource
import javax.inject.Inject

internal class DefaultSubtitleSourceProvider @Inject constructor(
    private val deficiencyService: SourceReporter,
    private val exoPlayer: ExoPlayerWrapper,
) : SubtitleSourceProvider {

    override fun createSubtitleMediaSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory,
    ): List<SubtitleMediaSource> {
        // Output order follows the input with rejected tracks removed. Non-text tracks and tracks
        // without a URL are skipped silently, with no warning.
        return tracks.mapNotNull { subtitleTrack ->
            if (subtitleTrack.type != TrackType.Text || subtitleTrack.url.isNullOrEmpty()) {
                return@mapNotNull null
            }

            // Null here means neither the track nor its URL produced a subtitle MIME type.
            val subtitleConfiguration = subtitleTrack.toSubtitleConfiguration()
            if (subtitleConfiguration == null) {
                deficiencyService.reportWarning(SourceWarningCode.UnsupportedCodecOrFormat, subtitleTrack.url)
                return@mapNotNull null
            }

            // A new factory is made per track over the shared dataSourceFactory. The source is
            // built with an unset duration and kept only if a text renderer accepts its format.
            SubtitleMediaSource
                .SubtitleMediaSourceFactory(dataSourceFactory)
                .createMediaSource(subtitleConfiguration, C.TIME_UNSET)
                .takeIf { mediaSource -> hasTextRendererSupporting(exoPlayer, mediaSource.format) }
                ?: run {
                    deficiencyService.reportWarning(SourceWarningCode.UnsupportedCodecOrFormat, subtitleTrack.url)
                    return@mapNotNull null
                }
        }
    }
}
