/*
 * Wraps the base factory's sources in the Media3 DefaultDataSource, so that the URI scheme decides
 * between local loading and the base source, and attaches the transfer listener to each new
 * source.
 */
package com.bitmovin.player.core.network

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.datasource.DataSourceProvider

/**
 * Makes data sources that load local files, assets, content and data URIs themselves and other
 * URIs through [baseDataSourceFactory] (tagged with the request type asked for, when it can take
 * one); all transfers are reported to [transferListener].
 */
internal class ContextDataSourceFactory(
    private val context: Context,
    private val transferListener: TransferListener?,
    private val baseDataSourceFactory: DataSource.Factory,
) : DataSourceProvider {
    /**
     * The base factory chooses the request type here.
     */
    override fun createDataSource(): DataSource = DefaultDataSource(context, baseDataSourceFactory.createDataSource()).withListener()

    override fun createDataSource(httpRequestType: HttpRequestType): DataSource {
        // Only a base that is a DataSourceProvider receives the request type; any other base gives
        // a plain, untyped source.
        val base = (baseDataSourceFactory as? DataSourceProvider)?.createDataSource(httpRequestType)
            ?: baseDataSourceFactory.createDataSource()
        return DefaultDataSource(context, base).withListener()
    }

    /**
     * Without a listener, sources are returned with none attached.
     */
    private fun DefaultDataSource.withListener() = apply { transferListener?.let { addTransferListener(it) } }
}
