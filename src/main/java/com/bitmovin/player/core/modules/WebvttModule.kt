/*
 * Supplies a new media3 WebvttParser for each injection, since the binding is unscoped.
 */
package com.bitmovin.player.core.modules

import androidx.media3.extractor.text.webvtt.WebvttParser
import dagger.Module
import dagger.Provides

@Module
internal abstract class WebvttModule {

    companion object {

        @Provides
        fun provideWebvttParser(): WebvttParser =
            WebvttParser()
    }
}
