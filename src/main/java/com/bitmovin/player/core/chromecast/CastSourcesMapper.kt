/*
 * Maps player sources to receiver queue item ids in both directions. CastItemTracker checks
 * isReady before resolving ids and reloads via the change listener.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.InternalSource

internal interface CastSourcesMapper {
    fun getSourceByItemId(castItemId: Int): InternalSource?
    fun getItemIdForSource(source: Source): Int?
    fun setSourcesChangeListener(listener: () -> Unit)
    fun isReady(): Boolean
    fun destroy()
}
