/*
 * Tracks which queue item the receiver is playing and asks the source controller to load the
 * matching source. Each media status update writes the receiver's current item id into an
 * observable property. A changed id triggers a load when the mapper is ready; otherwise the load
 * is marked pending. A pending load runs when the mapper reports its sources changed. reset clears
 * the id, the pending flag and the fallback id.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.core.cast.InternalSource
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CastItemTracker @Inject constructor(
    private val castSourcesMapper: CastSourcesMapper,
    private val castSourcesManager: CastSourceController,
) : CastStateListener2 {

    private var pendingLoad: Boolean = false
    private class CurrentItemIdProperty(
        initialValue: Int?,
        private val tracker: CastItemTracker,
    ) : ObservableProperty<Int?>(initialValue) {

        /**
         * Loads only on a real change with a ready mapper, mapping a null id to -1; otherwise
         * pendingLoad becomes true exactly when the mapper isn't ready.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            val sourcesReady = tracker.castSourcesMapper.isReady()
            if (oldValue != newValue && sourcesReady) {
                tracker.pendingLoad = false
                tracker.castSourcesManager.loadSource(
                    tracker.castSourcesMapper.getSourceByItemId(newValue ?: -1),
                )
            } else {
                tracker.pendingLoad = !sourcesReady
            }
        }
    }

    /**
     * The item id of the current cast item.
     */
    private val currentItemIdDelegate = CurrentItemIdProperty(null, this)
    private var currentItemId: Int? by currentItemIdDelegate

    private var unsetItemId = -1

    init {
        castSourcesMapper.setSourcesChangeListener { loadPendingSource() }
    }

    fun loadPendingSource() {
        if (castSourcesMapper.isReady() && pendingLoad) {
            pendingLoad = false
            castSourcesManager.loadSource(getCurrentSource())
        }
    }

    override fun reset() {
        pendingLoad = false
        currentItemId = null
        unsetItemId = -1
    }

    fun getCurrentSource(): InternalSource? {
        return castSourcesMapper.getSourceByItemId(currentItemId ?: unsetItemId)
    }

    override fun updateMediaStatus(remoteMediaClient: RemoteMediaClient?) {
        currentItemId = remoteMediaClient?.mediaStatus?.currentItemId
    }
}
