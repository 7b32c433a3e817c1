/*
 * Creates the composite loader that combines a period's child loaders, applies the configured
 * rebuffering setting to it and remembers the newest instance so other code can read its per-track
 * buffer positions.
 */
package com.bitmovin.player.core.mediasource

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.SequenceableLoader
import com.bitmovin.player.core.cast.ConfigService
import javax.inject.Inject

@OptIn(UnstableApi::class)
internal class CompositeLoaderFactoryImpl @Inject constructor(
    private val configService: ConfigService,
) : CompositeSequenceableLoaderFactory {
    /**
     * The most recently created [TrackAwareCompositeLoader].
     */
    var lastCreatedLoader: TrackAwareCompositeLoader? = null
        private set

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): SequenceableLoader {
        return CompositeLoaderHelper.create(loaders).apply {
            // The config is read on every call, so a changed setting affects only loaders created
            // afterwards.
            setRebufferingAllowed(configService.config.adaptationConfig.isRebufferingAllowed)
            lastCreatedLoader = this
        }
    }
}
