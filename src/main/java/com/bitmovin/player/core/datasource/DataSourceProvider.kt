/*
 * Adds to media3's data source factory a second creation method that takes the HTTP request type.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.network.HttpRequestType

/**
 * A data source factory that can shape the data source for the kind of request it serves.
 */
internal interface DataSourceProvider : DataSource.Factory {
    fun createDataSource(httpRequestType: HttpRequestType): DataSource
}
