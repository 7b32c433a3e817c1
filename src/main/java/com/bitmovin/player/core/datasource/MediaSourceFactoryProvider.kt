/*
 * Contract for building one configured media3 factory per stream type from a
 * DataSourceFactoryHolder. Callers pick DASH, progressive, HLS or Smooth Streaming without knowing
 * how each is set up.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import com.bitmovin.player.core.mediasource.ProgressiveSource

internal interface MediaSourceFactoryProvider {
    fun createDashMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): DashMediaSource.Factory
    fun createProgressiveMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): ProgressiveSource.Factory
    fun createHlsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): HlsMediaSource.Factory
    fun createSsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): SsMediaSource.Factory
}
