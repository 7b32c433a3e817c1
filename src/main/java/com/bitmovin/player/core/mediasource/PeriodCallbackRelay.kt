package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.source.MediaPeriod

/**
 * Remembers prepared and continue-loading events of [mediaPeriod] until a callback is set,
 * then replays them to it and forwards all later events.
 */
internal class PeriodCallbackRelay(private val mediaPeriod: MediaPeriod) : MediaPeriod.Callback {
    private var prepared = false
    private var continueLoadingRequested = false
    /**
     * Kept apart from callback so a set callback is distinguished from none; events before
     * setCallback are only recorded.
     */
    private var callbackSet = false
    private var callback: MediaPeriod.Callback? = null

    override fun onContinueLoadingRequested(source: MediaPeriod) {
        continueLoadingRequested = true
        if (callbackSet) {
            // The wrapped period is reported, not the source argument, so receivers see the same
            // object every time.
            callback?.onContinueLoadingRequested(mediaPeriod)
        }
    }

    override fun onPrepared(source: MediaPeriod) {
        prepared = true
        if (callbackSet) {
            callback?.onPrepared(mediaPeriod)
        }
    }

    fun setCallback(callback: MediaPeriod.Callback) {
        this.callback = callback
        // Replay runs in the order prepared, then continue-loading, each at most once however
        // often it fired.
        if (prepared) {
            callback.onPrepared(mediaPeriod)
        }
        if (continueLoadingRequested) {
            callback.onContinueLoadingRequested(mediaPeriod)
        }
        // Set only after the replay, so an event firing during the replay is not also forwarded
        // live.
        callbackSet = true
    }
}
