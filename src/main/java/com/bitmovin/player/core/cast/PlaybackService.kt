package com.bitmovin.player.core.cast

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.base.internal.Disposable

/**
 * Playback contract implemented by a local and a remote playback service.
 */
internal interface PlaybackService : Disposable {

    /** Current playback speed of the underlying service. */
    var playbackSpeed: Float

    /** Whether the currently loaded playback is live. */
    val isLive: Boolean

    /** Implementation specific playback state code. */
    val playbackStateCode: Int

    /** Resume playback. */
    fun play()

    /**
     * Pause playback.
     */
    fun pause()

    /** Seek to the given time. */
    fun seek(time: Double)

    /** Seek by the given offset. */
    fun seekOffset(offset: Double, emitEvent: Boolean)

    /** Time shift by the given offset. */
    fun timeShift(offset: Double)

    /** Seek to the given time. */
    fun seekAbsolute(time: Double, emitEvent: Boolean)

    /** Seek to a time within the given source. */
    fun seekToPlaybackSource(source: InternalSource, time: Double)

    /** Set the seek mode. */
    fun setSeekMode(seekMode: SeekMode)

    /** Unload playback. */
    fun unload()
}
