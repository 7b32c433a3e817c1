/*
 * Extends Media3's SingleSampleMediaPeriod and changes only how load errors are handled. Errors
 * that NetworkErrors.isConnectionError accepts make the loader retry with its error count reset.
 * Every other error goes to the superclass, which applies the LoadErrorHandlingPolicy passed to
 * the constructor.
 */
package com.bitmovin.player.core.mediasource;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SingleSampleMediaPeriod;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import com.bitmovin.player.core.deficiency.NetworkErrors;

import java.io.IOException;

public class RetryingSingleSampleMediaPeriod extends SingleSampleMediaPeriod {
    /**
     * Forwards every argument, including j and z, unchanged to SingleSampleMediaPeriod.
     */
    public RetryingSingleSampleMediaPeriod(DataSpec dataSpec, DataSource.Factory dataSourceFactory, TransferListener transferListener, Format format, long j, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean z) {
        super(dataSpec, dataSourceFactory, transferListener, format, j, loadErrorHandlingPolicy, eventDispatcher, z);
    }

    /**
     * The Loader calls this for each failed load attempt. Returning RETRY_RESET_ERROR_COUNT
     * restarts the count, so repeated connection failures never add up toward the policy's retry
     * limit, and loading keeps retrying for as long as each new error passes the connection check.
     * For example, a tenth consecutive connection error is treated as if it were the first.
     */
    @Override // androidx.media3.exoplayer.source.SingleSampleMediaPeriod, androidx.media3.exoplayer.upstream.Loader.Callback
    public Loader.LoadErrorAction onLoadError(SingleSampleMediaPeriod.SourceLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
         if (NetworkErrors.isConnectionError(error)) {
             return Loader.RETRY_RESET_ERROR_COUNT;
        }
        // Non-connection errors keep the stock behaviour, where errorCount is checked against the
        // policy and can end in a fatal error.
        return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }
}
