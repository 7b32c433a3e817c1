package com.bitmovin.player.core.label

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.SourceConfig

/**
 * The label shown for [quality] of the source configured by [sourceConfig]. The source config
 * carries no labelling of its own, so the quality keeps the label it was built with.
 */
internal fun getLabel(sourceConfig: SourceConfig, quality: Quality): String? =
    resolveQualityLabel(sourceConfig, quality)

/** As [getLabel], for a quality whose source may be unknown. */
internal fun resolveQualityLabel(sourceConfig: SourceConfig?, quality: Quality): String? = quality.label
