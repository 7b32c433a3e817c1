/*
 * Takes the source CastItemTracker resolves for the receiver's current item, possibly null.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.InternalSource

internal interface CastSourceController : Disposable {
    fun loadSource(source: InternalSource?)
}
