package com.bitmovin.player.core.mediasource

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream
import kotlin.math.max
import kotlin.math.min

@OptIn(UnstableApi::class)
internal object SequenceableLoaderUtils {
    /**
     * Finds the maximum buffer start position in us of a list of loaders.
     */
    fun getMaxBufferStartPositionUs(loaders: List<SequenceableLoader>, startValue: Long): Long =
        findMaxBufferStartPositionUs(loaders, startValue)

    /**
     * Finds the minimum buffered position In us of a list of loaders
     */
    fun getMinBufferedPositionUs(loaders: List<SequenceableLoader>, startValue: Long): Long =
        findMinBufferedPositionUs(loaders, startValue)

    /**
     * Finds the greatest buffer start position in us of a list of loaders. Loaders with an unset
     * buffer start position are ignored.
     *
     * @param loaders The loaders.
     * @return The greatest buffer start position us of the loaders, or [C.TIME_UNSET] if none is set.
     */
    @UnstableApi
    private fun findMaxBufferStartPositionUs(loaders: List<SequenceableLoader>, startValue: Long): Long {
        // The start value acts as a sentinel: if no loader raises it, the result is TIME_UNSET.
        // Passing Long.MIN_VALUE means any set position wins.
        var bufferStartPositionUs = startValue
        for (loader in loaders) {
            if (loader.bufferStartPositionUs != C.TIME_UNSET) {
                bufferStartPositionUs = max(bufferStartPositionUs, loader.bufferStartPositionUs)
            }
        }

        // A loader whose start equals the sentinel exactly is indistinguishable from none set and
        // also yields TIME_UNSET.
        return if (bufferStartPositionUs == startValue) C.TIME_UNSET else bufferStartPositionUs
    }

    /**
     * Finds the smallest buffered position in us of a list of loaders. Loaders at
     * [C.TIME_END_OF_SOURCE] are ignored.
     *
     * @param loaders The loaders.
     * @return The smallest buffered position us of the loaders, or [C.TIME_END_OF_SOURCE] if none is found.
     */
    @UnstableApi
    private fun findMinBufferedPositionUs(loaders: List<SequenceableLoader>, startValue: Long): Long {
        // Seeded with Long.MAX_VALUE by callers, so any real position is smaller; e.g. loaders at
        // 4_000_000 and end of source give 4_000_000.
        var bufferedPositionUs = startValue
        for (loader in loaders) {
            if (loader.bufferedPositionUs != C.TIME_END_OF_SOURCE) {
                bufferedPositionUs = min(bufferedPositionUs, loader.bufferedPositionUs)
            }
        }

        // If every loader is at end of source (or the list is empty), the sentinel is unchanged
        // and TIME_END_OF_SOURCE is returned.
        return if (bufferedPositionUs == startValue) C.TIME_END_OF_SOURCE else bufferedPositionUs
    }

    @C.TrackType
    fun getTrackType(loader: SequenceableLoader): Int = resolveTrackType(loader)

    /**
     * Gets the primary track type of the loader, or -1 if the [SequenceableLoader] is an unknown implementation.
     */
    private fun resolveTrackType(loader: SequenceableLoader): Int {
        // Only chunk and HLS sample streams expose a primary track type; anything else is reported
        // as -1.
        return when (loader) {
            is ChunkSampleStream<*> -> loader.primaryTrackType
            is HlsSampleStreamWrapper -> loader.primaryTrackType
            else -> -1
        }
    }
}
