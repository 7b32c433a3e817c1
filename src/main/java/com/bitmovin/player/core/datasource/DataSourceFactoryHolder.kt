/*
 * Carries the factories built for one source: manifest, data and an optional variant factory. The
 * fields are mutable so that cache wrapping can replace them after construction.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.datasource.DataSource

internal class DataSourceFactoryHolder(
    var manifestDataSourceFactory: DataSource.Factory,
    var dataDataSourceFactory: DataSource.Factory,
    var variantDataSourceFactory: DataSource.Factory?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSourceFactoryHolder) return false

        return manifestDataSourceFactory == other.manifestDataSourceFactory &&
                dataDataSourceFactory == other.dataDataSourceFactory &&
                variantDataSourceFactory == other.variantDataSourceFactory
    }

    /**
     * Combines the three hashes with the usual 31 multiplier and counts a null variant factory as
     * 0, matching equals field by field.
     */
    override fun hashCode(): Int {
        var result = manifestDataSourceFactory.hashCode()
        result = 31 * result + dataDataSourceFactory.hashCode()
        result = 31 * result + (variantDataSourceFactory?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataSourceFactoryHolder(" +
                "manifestDataSourceFactory=$manifestDataSourceFactory, " +
                "dataDataSourceFactory=$dataDataSourceFactory, " +
                "variantDataSourceFactory=$variantDataSourceFactory" +
                ")"
    }


}
