/*
 * A disposable source of the current rendering frame rate, read through getCurrentVideoFrameRate.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.base.internal.Disposable

/**
 * Estimates the frame rate at which video is currently rendered.
 */
internal interface FrameRateProvider : Disposable {
    fun getCurrentVideoFrameRate(): Float
}
