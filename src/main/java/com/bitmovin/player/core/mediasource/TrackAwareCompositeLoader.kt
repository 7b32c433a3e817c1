/*
 * Extends the composite loader with lookups by primary track type, so video and audio buffer
 * ranges can be read apart from the combined one, and lets reevaluateBuffer be switched off.
 */
package com.bitmovin.player.core.mediasource

import android.util.SparseArray
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.CompositeSequenceableLoader
import androidx.media3.exoplayer.source.SequenceableLoader

@OptIn(UnstableApi::class)
internal class TrackAwareCompositeLoader(loaders: Array<out SequenceableLoader>) : CompositeSequenceableLoader(loaders) {
    // Index the loaders by their track type
    private val loadersByTrackType = SparseArray<MutableList<SequenceableLoader>>()
    private var rebufferingAllowed = true

    init {
        indexLoadersByTrackType()
    }

    private fun indexLoadersByTrackType() {
        loaders.forEach { loader ->
            val trackType = SequenceableLoaderUtils.getTrackType(loader)
            // Loaders of an unrecognised type share key -1; get returns a fresh list for a new
            // key, so put stores that list, while for an existing key put stores the same list
            // again.
            loadersByTrackType
                .get(trackType, mutableListOf())
                .apply {
                    add(loader)
                    loadersByTrackType.put(trackType, this)
                }
        }
    }

    fun setRebufferingAllowed(rebufferingAllowed: Boolean) {
        this.rebufferingAllowed = rebufferingAllowed
    }

    val videoBufferedPositionUs: Long
        get() = getTrackBufferedPositionUs(C.TRACK_TYPE_VIDEO)

    val videoBufferStartPositionUs: Long
        get() = getTrackBufferStartPositionUs(C.TRACK_TYPE_VIDEO)

    override fun reevaluateBuffer(positionUs: Long) {
        // When this is false, the child loaders never receive reevaluateBuffer.
        if (rebufferingAllowed) {
            super.reevaluateBuffer(positionUs)
        }
    }

    val audioBufferStartPositionUs: Long
        get() = getTrackBufferStartPositionUs(C.TRACK_TYPE_AUDIO)

    val audioBufferedPositionUs: Long
        get() = getTrackBufferedPositionUs(C.TRACK_TYPE_AUDIO)

    fun getTrackBufferedPositionUs(@C.TrackType trackType: Int): Long {
        // If no loader has this type, the combined buffered position is returned instead.
        val loadersForTrackType = loadersByTrackType.get(trackType) ?: return bufferedPositionUs

        // For example, loaders at 4_000_000 and 6_000_000 give 4_000_000; if all are at end of
        // source, the result is C.TIME_END_OF_SOURCE.
        return SequenceableLoaderUtils.getMinBufferedPositionUs(loadersForTrackType, Long.MAX_VALUE)
    }

    fun getTrackBufferStartPositionUs(@C.TrackType trackType: Int): Long {
        val loadersForTrackType = loadersByTrackType.get(trackType) ?: return bufferStartPositionUs

        // For example, starts of 1_000_000 and 3_000_000 give 3_000_000; if no loader has a start
        // set, the result is C.TIME_UNSET.
        return SequenceableLoaderUtils.getMaxBufferStartPositionUs(loadersForTrackType, Long.MIN_VALUE)
    }
}
