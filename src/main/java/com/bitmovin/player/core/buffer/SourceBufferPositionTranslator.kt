/*
 * Translates ExoPlayer buffer positions into seconds for one source's buffer ranges. The public
 * methods read per-track positions from the last created composite loader when one exists.
 * Otherwise, and always for multi-period streams, they fall back to ExoPlayer's joint buffered
 * position. Raw microsecond values pass through resolvePosition, which filters the unset and
 * end-of-source markers, and loader positions also pass through addLiveOffset before conversion to
 * seconds.
 */
package com.bitmovin.player.core.buffer

import androidx.media3.common.C
import com.bitmovin.player.core.injection.microsToSeconds
import com.bitmovin.player.core.injection.millisToMicros
import com.bitmovin.player.core.injection.secondsToMicros
import com.bitmovin.player.core.mediasource.CompositeLoaderFactoryImpl
import com.bitmovin.player.core.mediasource.TrackAwareCompositeLoader
import com.bitmovin.player.core.sourcestate.ActionDispatcher
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject

internal class SourceBufferPositionTranslator @Inject constructor(
    private val sourceId: String,
    private val sourceStore: SourceStore2,
    private val loaderFactory: CompositeLoaderFactoryImpl,
) : BufferPositionProvider {

    private fun getLoader(): TrackAwareCompositeLoader? = loaderFactory.lastCreatedLoader

    /**
     * For this translator's own source the end is the window start plus the buffered position; for
     * any other active source the result is null.
     */
    private fun getActiveBufferedEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Long? {
        return if (activeSourceId == sourceId) {
            resolvePosition(millisToMicros(exoPlayerInfo.windowStartTime + exoPlayerInfo.bufferedPosition))
        } else {
            resolvePosition(C.TIME_UNSET)
        }
    }

    /**
     * Unlike the end variant, this omits the window start time.
     */
    private fun getActiveBufferedPosition(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Long? {
        return if (activeSourceId == sourceId) {
            resolvePosition(millisToMicros(exoPlayerInfo.bufferedPosition))
        } else {
            resolvePosition(C.TIME_UNSET)
        }
    }

    override fun getBufferLevelStart(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        val loader = getLoader()

        // Multi-period streams use the joint end, a missing loader falls back to the plain
        // buffered position, and otherwise the loader's video position is used and shifted for
        // DASH live.
        val bufferLevelMicros = when {
            exoPlayerInfo.isMultiPeriod -> {
                getActiveBufferedEnd(activeSourceId, exoPlayerInfo)
            }
            loader == null -> {
                getActiveBufferedPosition(activeSourceId, exoPlayerInfo)
            }
            else -> {
                this.resolvePosition(loader.videoBufferedPosition)?.let {
                    addLiveOffset(it, exoPlayerInfo)
                }
            }
        }

        return bufferLevelMicros?.let { microsToSeconds(it) }
    }

    /**
     * Audio counterpart of getBufferLevelStart, with the same three cases.
     */
    override fun getBufferLevelEnd(activeSourceId: String, exoPlayerInfo: ExoPlayerInfo): Double? {
        val loader = getLoader()

        val bufferLevelMicros = when {
            exoPlayerInfo.isMultiPeriod -> {
                getActiveBufferedEnd(activeSourceId, exoPlayerInfo)
            }
            loader == null -> {
                getActiveBufferedPosition(activeSourceId, exoPlayerInfo)
            }
            else -> {
                this.resolvePosition(loader.audioBufferedPosition)?.let {
                    addLiveOffset(it, exoPlayerInfo)
                }
            }
        }

        return bufferLevelMicros?.let { microsToSeconds(it) }
    }

    override fun getBackwardBufferLevel(
        activeSourceId: String,
        exoPlayerInfo: ExoPlayerInfo,
    ): Double? {
        // Buffer start positions are unavailable on multi-period streams and without a loader,
        // both yielding null.
        if (exoPlayerInfo.isMultiPeriod) return null
        return getLoader()?.let {
            this.resolvePosition(it.audioBufferStartPosition)?.let { position ->
                microsToSeconds(addLiveOffset(position, exoPlayerInfo))
            }
        }
    }

    override fun getForwardBufferLevel(
        activeSourceId: String,
        exoPlayerInfo: ExoPlayerInfo,
    ): Double? {
        if (exoPlayerInfo.isMultiPeriod) return null
        return getLoader()?.let {
            this.resolvePosition(it.videoBufferStartPosition)?.let { position ->
                microsToSeconds(addLiveOffset(position, exoPlayerInfo))
            }
        }
    }

    /**
     * DASH live positions are shifted by the period's offset in the window plus the window start
     * time; for example a position of 2 s, a period offset of 1 s and a window start of 5 s give 8
     * s. Other streams pass through unchanged.
     */
    private fun addLiveOffset(position: Long, exoPlayerInfo: ExoPlayerInfo): Long {
        return if (exoPlayerInfo.isDashLiveStream) {
            position + millisToMicros(exoPlayerInfo.periodPositionInWindow) +
                millisToMicros(exoPlayerInfo.windowStartTime)
        } else {
            position
        }
    }

    // Unset positions yield null; the end of the source falls back to the position found for the active source.
    private fun resolvePosition(position: Long): Long? {
        return when (position) {
            C.TIME_END_OF_SOURCE -> {
                val startPositionInSeconds =
                    ActionDispatcher.findStartPosition(sourceStore.activeSourceComponent)
                startPositionInSeconds?.let { secondsToMicros(it) }
            }
            C.TIME_UNSET -> null
            else -> position
        }
    }
}
