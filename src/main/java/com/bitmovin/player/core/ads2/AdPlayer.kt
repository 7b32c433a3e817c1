/*
 * Disposable ad player: play reports its AdPlaybackResult through a callback, and resume, pause
 * and skip control playback.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.advertising.BitmovinAd

internal interface AdPlayer : Disposable {
    fun play(ad: BitmovinAd, onAdPlayed: (AdPlaybackResult) -> Unit)
    fun resume()
    fun pause()
    fun skip()
}
