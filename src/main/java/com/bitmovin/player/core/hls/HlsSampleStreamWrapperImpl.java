/*
 * Extends media3's HlsSampleStreamWrapper to change only how chunk load failures are handled.
 * Errors that NetworkErrors.isConnectionError recognizes are retried with the error count reset.
 * Every other error goes through the superclass decision.
 */
package com.bitmovin.player.core.hls;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsChunkSource;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import com.bitmovin.player.core.deficiency.NetworkErrors;

import java.io.IOException;
import java.util.Map;

public class HlsSampleStreamWrapperImpl extends HlsSampleStreamWrapper {

    /**
     * Passes every argument to the superclass unchanged and in the same order. The class adds no
     * state of its own.
     */
    public HlsSampleStreamWrapperImpl(String name, int id, Callback callback, HlsChunkSource chunkSource, Map<String, DrmInitData> overriddenDrmInitData, Allocator allocator, long positionUs, Format muxedAudioFormat, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher, int trackType) {
        super(name, id, callback, chunkSource, overriddenDrmInitData, allocator, positionUs, muxedAudioFormat, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, trackType);
    }

    @Override
    public Loader.LoadErrorAction onLoadError(
            Chunk loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            IOException error,
            int errorCount) {
        // RETRY_RESET_ERROR_COUNT skips the LoadErrorHandlingPolicy entirely. For example, a
        // connection failure on the fifth attempt is retried as if it were the first. It never
        // counts toward a retry limit and is not turned into a fatal error on this path.
        if (NetworkErrors.isConnectionError(error)) {
            return Loader.RETRY_RESET_ERROR_COUNT;
        }
        return super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
    }

}
