package com.bitmovin.player.core.mediasource

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.SequenceableLoader

/**
 * Helper object that creates a [TrackAwareCompositeLoader] from the given loaders.
 */
internal object CompositeLoaderHelper {
    /**
     * Single creation point for the composite loader used by the factory.
     */
    @OptIn(UnstableApi::class)
    fun create(loaders: Array<out SequenceableLoader>) = TrackAwareCompositeLoader(loaders)
}
