/*
 * Interface holding the playlist's sources; it must be disposed when no longer used.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.Disposable

/**
 * The sources of the playlist, in playlist order.
 */
internal interface SourceRegistry : Disposable {
    val sources: List<InternalSource>
}
