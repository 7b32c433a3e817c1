/*
 * Interface for reading the ad that is playing now; implementations are also Disposable.
 */
package com.bitmovin.player.ui.web.bridge

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.base.internal.Disposable

/**
 * Tells which ad is playing now, null when none is.
 */
internal interface CurrentAdProvider : Disposable {
    fun getCurrentAd(): Ad?
}
