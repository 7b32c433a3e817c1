package com.bitmovin.player.core.source

import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.label.resolveQualityLabel

/** The description (label) this source config gives [quality]. */
internal fun SourceConfig.getQualityDescription(quality: Quality): String? = resolveQualityLabel(this, quality)
