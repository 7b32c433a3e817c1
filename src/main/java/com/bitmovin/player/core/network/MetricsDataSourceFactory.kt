/*
 * Builds one metrics wrapper per requested source, layering the metric callback over whatever the
 * inner factory produces.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.datasource.DataSourceProvider

/**
 * Makes [MetricsDataSource]s over [dataSourceFactory]'s sources, tagged with [httpRequestType] or
 * the type asked for; the type is passed on when [dataSourceFactory] can take it.
 */
internal class MetricsDataSourceFactory(
    private val httpRequestType: HttpRequestType,
    private val dataSourceFactory: DataSource.Factory,
    private val metricCallback: MetricsDataSource.MetricCallback,
) : DataSourceProvider {
    /**
     * The untyped call uses the type this factory was built with.
     */
    override fun createDataSource(): DataSource = createDataSource(httpRequestType)

    override fun createDataSource(httpRequestType: HttpRequestType): DataSource {
        // The requested type reaches the inner factory only when that factory is a
        // DataSourceProvider; otherwise it only labels the metrics.
        val upstream = (dataSourceFactory as? DataSourceProvider)?.createDataSource(httpRequestType)
            ?: dataSourceFactory.createDataSource()
        return MetricsDataSource(httpRequestType, upstream, metricCallback)
    }
}
