/*
 * Listens to the ExoPlayer wrapper from construction until dispose and sorts each playback error
 * by its type. Unexpected errors and renderer errors without a DRM root cause go to the
 * player-level service as player errors. Source errors, and renderer errors whose root cause is a
 * MediaCodec.CryptoException, go to the reporter of the source that failed. A source is found by
 * matching the error's period id in the current timeline to a source id. When no match is found,
 * the error is dropped and not reported at player level.
 */
package com.bitmovin.player.core.cast

import android.media.MediaCodec
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.deficiency.PlayerErrorReporter as DeficiencyService
import com.bitmovin.player.core.deficiency.NetworkErrors
import com.bitmovin.player.core.deficiency.SourceReporter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import javax.inject.Inject

/**
 * Observes player errors and reports them to the [DeficiencyService].
 * The errors are separated into [PlayerErrorCode] and [SourceErrorCode].
 * Source errors are reported to the [SourceReporter] of the failed source.
 */
internal class PlayerErrorReporter @Inject constructor(
    private val deficiencyService: DeficiencyService,
    private val exoPlayer: ExoPlayerWrapper,
    private val sourceProvider: SourceProvider,
) : Disposable {
    /**
     * Set before the listener is removed, so a callback that is already running after dispose
     * reports nothing.
     */
    private var isDisposed = false

    private val listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (isDisposed) return

            // Plain PlaybackExceptions are ignored.
            val playbackException = error as? ExoPlaybackException ?: return

            // Types not listed here, such as TYPE_REMOTE, are not reported.
            when (playbackException.type) {
                ExoPlaybackException.TYPE_SOURCE -> reportSourceError(playbackException)
                ExoPlaybackException.TYPE_RENDERER -> reportRendererError(playbackException)
                ExoPlaybackException.TYPE_UNEXPECTED -> reportUnexpectedError(playbackException)
            }
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    private fun reportUnexpectedError(exoPlaybackException: ExoPlaybackException) {
        deficiencyService.reportError(
            PlayerErrorCode.General,
            exoPlaybackException.unexpectedException,
            NetworkErrors.getRootCause(exoPlaybackException.unexpectedException).message.orEmpty()
        )
    }

    override fun dispose() {
        isDisposed = true
        exoPlayer.removeListener(listener)
    }

    private fun reportRendererError(
        exoPlaybackException: ExoPlaybackException
    ) {
        // Uses the root cause so a CryptoException wrapped inside the renderer exception is still
        // caught as DRM.
        val rendererException = NetworkErrors.getRootCause(exoPlaybackException.rendererException)

        // DRM failures are reported as source errors, not player errors, and only when the failing
        // source can be resolved.
        if (rendererException is MediaCodec.CryptoException) {
            reportDrmError(exoPlaybackException, rendererException)
            return
        }

        deficiencyService.reportError(
            exoPlaybackException.toPlayerErrorCode(),
            rendererException,
            rendererException.message.orEmpty()
        )
    }

    private fun reportSourceError(
        exoPlaybackException: ExoPlaybackException
    ) {
        // Without a period id or a matching source the error is dropped.
        val sourceReporter = getSourceErrorSink(exoPlaybackException) ?: return
        val cause = NetworkErrors.getRootCause(exoPlaybackException)
        // Passes the source exception but takes the message from the root cause of the whole
        // playback exception.
        sourceReporter.reportError(
            exoPlaybackException.toSourceErrorCode(),
            exoPlaybackException.sourceException,
            cause.message.orEmpty()
        )
    }

    private fun reportDrmError(
        exoPlaybackException: ExoPlaybackException,
        cryptoException: MediaCodec.CryptoException,
    ) {
        val sourceReporter = getSourceErrorSink(exoPlaybackException) ?: return
        // Only an expired key gets its own code; every other crypto error code maps to DrmGeneral.
        val drmErrorCode = when (cryptoException.errorCode) {
            MediaCodec.CryptoException.ERROR_KEY_EXPIRED -> SourceErrorCode.DrmKeyExpired
            else -> SourceErrorCode.DrmGeneral
        }
        sourceReporter.reportError(
            drmErrorCode,
            cryptoException,
            cryptoException.message.orEmpty()
        )
    }

    /**
     * Resolves the [SourceReporter] of the failed source by looking up the source whose id
     * matches the period id of the [ExoPlaybackException] in the current timeline.
     */
    private fun getSourceErrorSink(exoPlaybackException: ExoPlaybackException): SourceReporter? {
        val periodId = exoPlaybackException.getPeriodId(exoPlayer.currentTimeline) ?: return null
        return sourceProvider.findSourceById(periodId)?.streamManager
    }
}
