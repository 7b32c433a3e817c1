/*
 * Builds the DataSourceFactoryHolder for one source from layered network factories. One
 * UserAgentDataSourceFactory with 8000 ms connect and read timeouts sits at the bottom. Each role
 * (manifest, data and, for HLS only, variant) wraps it in its own NetworkDataSourceFactory,
 * MetricsDataSourceFactory and ContextDataSourceFactory, tagged with that role's request type.
 * Warnings from the network layers are re-emitted as SourceEvent.Warning on the source's emitter,
 * and the finished holder goes through configureDataSources so that cache wrapping is applied
 * before it is returned.
 */
package com.bitmovin.player.core.datasource

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.R
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.network.BandwidthMeter
import com.bitmovin.player.core.network.ContextDataSourceFactory
import com.bitmovin.player.core.network.MetricsDataSource
import com.bitmovin.player.core.network.MetricsDataSourceFactory
import com.bitmovin.player.core.network.NetworkDataSourceFactory
import com.bitmovin.player.core.network.UserAgentDataSourceFactory
import javax.inject.Inject

private const val DEFAULT_CONNECTION_TIMEOUT_MS = 8000
private const val DEFAULT_READ_TIMEOUT_MS = 8000

internal class DefaultDataSourceFactoryProvider @Inject constructor(
    private val context: Context,
    private val configService: ConfigService,
    private val bandwidthMeter: BandwidthMeter
): DataSourceFactoryProvider {
    override fun createDataSourceFactory(
        source: InternalSource
    ): DataSourceFactoryHolder {
        val rawPlayerConfig = configService.playerConfig
        // Reconfigures the shared bandwidth meter on every call, so the current player config's
        // initial estimate and weight limit are in place before this source makes any request.
        configureBandwidthMeter(bandwidthMeter, rawPlayerConfig)
        val userAgentBuilder = Util.getUserAgent(context, context.getString(R.string.app_name))
        // Captured by the base factory and by every NetworkDataSourceFactory below, so warnings
        // reach the source that owns these factories.
        val warningListener: (SourceWarningCode, String) -> Unit = { code, message ->
            source.eventEmitter.emit(SourceEvent.Warning(code, message))
        }
        val customizableDataSourceFactory = UserAgentDataSourceFactory(
            userAgentBuilder,
            bandwidthMeter,
            DEFAULT_CONNECTION_TIMEOUT_MS,
            DEFAULT_READ_TIMEOUT_MS,
            false,
            true,
            warningListener
        )
        val networkRequestDataSourceFactory = NetworkDataSourceFactory(
            httpRequestType = getHttpRequestType(source.config),
            customizableDataSourceFactory = customizableDataSourceFactory,
            networkConfig = rawPlayerConfig.networkConfig,
            sourceWarningReporter = warningListener
        )

        // Manifest requests carry the source's manifest type in both the network layer and the
        // metrics, e.g. ManifestDash for a DASH source.
        val manifestDataSourceFactory = ContextDataSourceFactory(
            context,
            bandwidthMeter,
            createRequestDataSource(
                httpRequestType = getHttpRequestType(source.config),
                customizableDataSourceFactory = networkRequestDataSourceFactory,
                metricCallback = createDownloadListener(source.eventEmitter)
            )
        )
        // Data requests, including the subtitles later fetched through this factory, are tagged
        // Unknown.
        val dataNetworkRequestDataSourceFactory = NetworkDataSourceFactory(
            httpRequestType = HttpRequestType.Unknown,
            customizableDataSourceFactory = customizableDataSourceFactory,
            networkConfig = rawPlayerConfig.networkConfig,
            sourceWarningReporter = warningListener
        )
        val dataDataSourceFactory = ContextDataSourceFactory(
            context,
            bandwidthMeter,
            createRequestDataSource(
                httpRequestType = HttpRequestType.Unknown,
                customizableDataSourceFactory = dataNetworkRequestDataSourceFactory,
                metricCallback = createDownloadListener(source.eventEmitter)
            )
        )
        // A variant factory exists only for HLS. Other types leave it null, and applyCache also
        // skips it then.
        val variantDataSourceFactory = if (source.config.type == SourceType.Hls) {
            val hlsVariantNetworkRequestDataSourceFactory = NetworkDataSourceFactory(
                httpRequestType = HttpRequestType.ManifestHlsVariant,
                customizableDataSourceFactory = customizableDataSourceFactory,
                networkConfig = rawPlayerConfig.networkConfig,
                sourceWarningReporter = warningListener
            )
            ContextDataSourceFactory(
                context,
                bandwidthMeter,
                createRequestDataSource(
                    httpRequestType = HttpRequestType.ManifestHlsVariant,
                    customizableDataSourceFactory = hlsVariantNetworkRequestDataSourceFactory,
                    metricCallback = createDownloadListener(source.eventEmitter)
                )
            )
        } else {
            null
        }
        val externalCache = rawPlayerConfig.tweaksConfig.exoPlayerCache
        // Built before configureDataSources because that call replaces the holder's fields with
        // cache-wrapped factories in place.
        val dataSourceFactories = DataSourceFactoryHolder(
            manifestDataSourceFactory,
            dataDataSourceFactory,
            variantDataSourceFactory
        ).apply {
            configureDataSources(
                this,
                source.config,
                externalCache,
                context
            )
        }
        return dataSourceFactories
    }

    /**
     * Wraps a network factory so that its requests report metrics through the callback under the
     * given request type.
     */
    fun createRequestDataSource(
        httpRequestType: HttpRequestType,
        customizableDataSourceFactory: HttpDataSource.Factory,
        metricCallback: MetricsDataSource.MetricCallback
    ) = MetricsDataSourceFactory(
        httpRequestType,
        customizableDataSourceFactory,
        metricCallback,
    )
}
