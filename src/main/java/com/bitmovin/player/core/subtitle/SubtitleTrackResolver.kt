/*
 * Builds the subtitle track list for one source from the player's text track groups. It splits the
 * tracks into those matching the source config and those generated from the media.
 */
package com.bitmovin.player.core.subtitle

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.track.MimeResolver
import javax.inject.Inject

internal class SubtitleTrackResolver @Inject constructor(
    playerConfig: PlayerConfig,
    sourceId: String,
    sourceProvider: SourceProvider,
    private val subtitleTrackLabelProvider: MimeResolver,
) : TrackGroupResolver {

    /**
     * The config and callback are looked up once at construction, so later changes to the source
     * are not seen.
     */
    private val sourceConfig = sourceProvider.getSourceById(sourceId).config
    private val forcedSubtitleCallback = playerConfig.playbackConfig.forcedSubtitleCallback

    override fun resolve(trackGroupInfos: List<Tracks.Group>): ResolvedTracks {
        // Empty groups are skipped, so they add no tracks.
        val subtitleInfos = trackGroupInfos.filter { it.type == C.TRACK_TYPE_TEXT && it.mediaTrackGroup.length > 0 }

        val subtitleTracks = subtitleInfos.flatMap {
            SubtitleTrackFactory.createTracks(
                it.mediaTrackGroup,
                sourceConfig,
                forcedSubtitleCallback,
                subtitleTrackLabelProvider,
            )
        }

        // The first list holds tracks the factory matches to the source config. The second holds
        // the rest.
        val (providedTracks, generatedTracks) = subtitleTracks.partition {
            SubtitleTrackFactory.isFromSourceConfig(sourceConfig, it)
        }
        // Config tracks with a null or empty URL are still added to the provided list, even though
        // no track group produced them.
        val allProvidedTracks = providedTracks + sourceConfig.subtitleTracks.filter { it.url.isNullOrEmpty() }

        return ResolvedTracks(allProvidedTracks, generatedTracks)
    }
}
