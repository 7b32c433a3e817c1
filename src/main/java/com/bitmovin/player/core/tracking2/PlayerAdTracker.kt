/*
 * Turns player and source events into AdEvent2 reports for whatever ad getAd returns at that
 * moment, dropping each event while it returns null. Per-ad state is kept in three places:
 * adStarted tells a first play from a resume, lastPlaybackTime chains progress reports, and
 * quartileStates lets each quartile fire once. Every SourceEvent.Loaded clears that state.
 * Listeners are registered in init, and dispose must be called to unregister the same instances.
 */
package com.bitmovin.player.core.tracking2

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.on
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.advertising.TrackedAd
import com.bitmovin.vastclient.internal.deficiency.VastError
import java.net.HttpURLConnection

/**
 * A utility class that listens to [Player] events to report ad events.
 */
internal class PlayerAdTracker(
    private val player: Player,
    private val getAd: () -> TrackedAd?,
    private val isAdViewable: () -> Boolean,
    private val reportAdEvent: (AdEvent2) -> Unit,
) : Disposable {

    private var adStarted = false
    /**
     * Playback time of the previous progress report, null until the first report after a reset.
     */
    private var lastPlaybackTime: Double? = null

    /**
     * Tracks which quartiles were already reported; mutableMapOf keeps insertion order, so
     * iteration runs from First to Completed and lower quartiles are always reported before higher
     * ones.
     */
    private val quartileStates = mutableMapOf(
        Quartile.First to false,
        Quartile.Second to false,
        Quartile.Third to false,
        Quartile.Completed to false,
    )

    private fun getAdOrNull() = getAd()

    /**
     * Clears per-ad state so the next Playing reports Started, the next Progress has no previous
     * time, and every quartile can fire again.
     */
    private fun reset() {
        adStarted = false
        lastPlaybackTime = null
        quartileStates.keys.forEach { quartileStates[it] = false }
    }

    private val pausedListener: (PlayerEvent.Paused) -> Unit = {
        getAdOrNull()?.also { ad -> reportAdEvent(AdEvent2.Paused(ad)) }
    }

    private val readyListener: (PlayerEvent.Ready) -> Unit = {
        getAdOrNull()?.also { ad -> reportAdEvent(AdEvent2.Loaded(ad)) }
    }

    private val playingListener: (PlayerEvent.Playing) -> Unit = {
        getAdOrNull()?.also { ad ->
            val event = if (adStarted) AdEvent2.Resumed(ad) else AdEvent2.Started(ad, isAdViewable())
            adStarted = true
            reportAdEvent(event)
        }
    }

    /**
     * Clears per-ad state whenever a source finishes loading.
     */
    private val loadedListener: (SourceEvent.Loaded) -> Unit = { reset() }

    /**
     * Reports progress at the full duration so Completed fires even if the last TimeChanged
     * stopped short of the end.
     */
    private val playbackFinishedListener: (PlayerEvent.PlaybackFinished) -> Unit = {
        if (player.duration > 0.0) {
            reportProgress(player.duration)
        }
    }

    private val errorListener: (PlayerEvent.Error) -> Unit = { event ->
        getAdOrNull()?.also { ad ->
            val vastError = when (event.code) {
                PlayerErrorCode.General,
                PlayerErrorCode.LicenseKeyNotFound,
                PlayerErrorCode.LicenseAuthenticationFailed,
                PlayerErrorCode.DecoderGeneral,
                PlayerErrorCode.DecoderInitialization,
                PlayerErrorCode.DecodingFailed,
                -> VastError.GeneralLinearError

                PlayerErrorCode.DecodingUnsupported,
                PlayerErrorCode.DecodingExceedsCapabilities,
                -> VastError.UnsupportedMediaFileLinearError
            }
            reportAdEvent(AdEvent2.Error(ad, vastError))
        }
    }

    private val sourceErrorListener: (SourceEvent.Error) -> Unit = { event ->
        getAdOrNull()?.also { ad ->
            val vastError = when (event.code) {
                SourceErrorCode.General,
                SourceErrorCode.DrmGeneral,
                SourceErrorCode.DrmUnsupported,
                SourceErrorCode.DrmRequestFailed,
                SourceErrorCode.DrmKeyExpired,
                SourceErrorCode.Io,
                SourceErrorCode.ClearTextConnection,
                SourceErrorCode.ConnectionFailed,
                -> VastError.GeneralLinearError

                // Timeouts get their own VAST code; HTTP failures are split by status below.
                SourceErrorCode.ConnectionTimeout -> VastError.TimeoutLinearError
                SourceErrorCode.HttpStatusCode -> {
                    // Only a 404 carried as an InvalidResponseCodeException becomes
                    // FileNotFoundLinearError; any other status, or data of another type, becomes
                    // GeneralLinearError.
                    when ((event.data as? HttpDataSource.InvalidResponseCodeException)?.responseCode) {
                        HttpURLConnection.HTTP_NOT_FOUND -> VastError.FileNotFoundLinearError
                        else -> VastError.GeneralLinearError
                    }
                }
            }

            reportAdEvent(AdEvent2.Error(ad, vastError))
        }
    }

    private val timeChangedListener: (PlayerEvent.TimeChanged) -> Unit = {
        reportProgress(it.time)
    }

    /**
     * Runs after the listener properties above are initialized, because Kotlin runs initializers
     * in declaration order.
     */
    init {
        player.on(pausedListener)
        player.on(readyListener)
        player.on(playingListener)
        player.on(loadedListener)
        player.on(playbackFinishedListener)
        player.on(errorListener)
        player.on(sourceErrorListener)
        player.on(timeChangedListener)
    }

    /**
     * Passes the same stored listener instances to off that init passed to on, so each
     * registration is removed.
     */
    override fun dispose() {
        player.off(pausedListener)
        player.off(readyListener)
        player.off(playingListener)
        player.off(loadedListener)
        player.off(playbackFinishedListener)
        player.off(errorListener)
        player.off(sourceErrorListener)
        player.off(timeChangedListener)
    }

    private fun reportProgress(time: Double) {
        getAdOrNull()?.also { ad ->
            val duration = player.duration.takeIf { it > 0.0 } ?: return
            reportAdEvent(AdEvent2.Progress(ad, lastPlaybackTime, time, duration))
            // Progress is a fraction of the duration, e.g. time 15 of duration 60 gives 0.25 and
            // reports First.
            updateProgress(ad, time / duration)
            // Set after reporting so the next Progress carries this time as its previous one.
            lastPlaybackTime = time
        }
    }

    /**
     * Reports every quartile whose threshold has been reached and not yet reported; a jump from
     * 0.1 to 0.8 reports First, Second and Third in one call.
     */
    private fun updateProgress(ad: TrackedAd, progress: Double) {
        quartileStates.keys.forEach { quartile ->
            if (progress < quartile.percentage) {
                // Acts as continue, skipping only this quartile; the later, higher thresholds are
                // also unmet.
                return@forEach
            } else if (quartileStates[quartile] != true) {
                quartileStates[quartile] = true
                reportAdEvent(AdEvent2.Quartile(ad, quartile))
            }
        }
    }
}
