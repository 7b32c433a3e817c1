/*
 * A disposable callback that receives the previous and new source whenever the active source
 * changes.
 */
package com.bitmovin.player.core.playlist

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.InternalSource

internal interface SourceTransitionListener : Disposable {
    fun onSourceChanged(oldSource: InternalSource?, newSource: InternalSource?)
}
