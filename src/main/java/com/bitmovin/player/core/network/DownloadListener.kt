package com.bitmovin.player.core.network

/** Listens to the downloads of a source. */
internal interface DownloadListener {
    /** Told about every finished download, as [MetricsDataSource] reports them. */
    fun interface Factory : MetricsDataSource.MetricCallback
}
