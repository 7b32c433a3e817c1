package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.label.resolveQualityLabel

/** Resolves the label of a quality received from a remote player. */
internal object QualityLabelResolver {
    /** The resolved label; a quality without one is labelled by its id. */
    fun resolveLabel(sourceConfig: SourceConfig?, quality: Quality): String =
        resolveQualityLabel(sourceConfig, quality) ?: quality.id
}
