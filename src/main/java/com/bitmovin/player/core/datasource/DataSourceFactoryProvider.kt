/*
 * Lets callers obtain a source's factory holder without depending on how it is built.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.player.core.cast.InternalSource

internal interface DataSourceFactoryProvider {
    fun createDataSourceFactory(source: InternalSource): DataSourceFactoryHolder
}
