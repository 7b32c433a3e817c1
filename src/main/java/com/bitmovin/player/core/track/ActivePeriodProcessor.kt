/*
 * For DASH sources, this watches the store's active period id together with the window information
 * and emits a PeriodChanged source event each time the active playlist period changes. Each new id
 * is looked up in the player's current timeline and mapped to a period of the DASH manifest, so
 * the event carries manifest period ids rather than playlist uids. The last emitted period is kept
 * in currentPeriod and supplies the next event's `from`. The collection runs in a main scope that
 * dispose cancels.
 */
package com.bitmovin.player.core.track

import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.event.data.PeriodData
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.requireWindowBySourceId
import com.bitmovin.player.core.mediasource.PeriodKey
import com.bitmovin.player.core.mediasource.PlaylistId
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class ActivePeriodProcessor @Inject constructor(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    sourceProvider: SourceProvider,
    private val store: SourceStore2,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: ExoPlayerWrapper,
) : Disposable {

    /**
     * Collection runs in this scope, so dispose cancelling it is what stops the period events.
     */
    private val scope = scopeProvider.createMainScope("ActivePeriodProcessor")
    /**
     * Last period a PeriodChanged was emitted for. It stays null until the first emission, so the
     * first event has a null `from`.
     */
    private var currentPeriod: PeriodHolder? = null

    init {
        val currentSource = sourceProvider.getSourceById(sourceId)

        // Only DASH sources are observed. For other types nothing is launched and dispose just
        // cancels an idle scope.
        if (currentSource.config.type == SourceType.Dash) {
            scope.launch {
                observePeriods()
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun observePeriods() {
        // combine re-emits whenever either flow emits, so a window-information update re-runs the
        // lookup for the same period id. A period skipped earlier (placeholder window, non-DASH
        // manifest or id not in the timeline) did not update currentPeriod, so it is retried then.
        // filterNotNull holds all output back until window information exists.
        combine(
            PeriodFlow(store.sourceState.activePeriodId.flow),
            store.sourceState.windowInformation.flow.filterNotNull(),
            transform = { periodId, _ -> periodId },
        ).collect { receivedPeriodId ->
            if (receivedPeriodId == currentPeriod?.uid) return@collect

            val currentTimeline = exoPlayer.currentTimeline
            val currentWindow = currentTimeline.requireWindowBySourceId(sourceId)

            // Returning here leaves currentPeriod unchanged, so a later emission retries this
            // period id.
            if (currentWindow.isPlaceholder) return@collect

            val currentDash = currentWindow.manifest as? DashManifest ?: return@collect
            // The index is relative to this source's window. For example, absolute period 5 with
            // the window's firstPeriodIndex 3 gives 2, which is used directly as the manifest
            // period index.
            val periodIndex = PeriodIndexes.findPeriodIndex(
                currentTimeline,
                PlaylistId(receivedPeriodId.uid),
                sourceId,
            ) ?: return@collect
            val internalPeriod = currentDash.getPeriod(periodIndex)

            // The event is emitted before currentPeriod is replaced, so `from` still holds the
            // previous manifest period id.
            eventEmitter.emit(
                SourceEvent.PeriodChanged(
                    from = currentPeriod?.let { PeriodData(it.manifestPeriodId) },
                    to = PeriodData(internalPeriod.id),
                ),
            )

            currentPeriod = PeriodHolder(
                uid = receivedPeriodId,
                manifestPeriodId = internalPeriod.id,
            )
        }
    }

    /**
     * Passes on only the values of the wrapped flow that are playlist period ids.
     */
    private class PeriodFlow(private val flow: Flow<Any?>) : Flow<PeriodKey> {
        /**
         * Each collect subscribes to the wrapped flow anew. Values that are not a PeriodKey, null
         * included, are dropped rather than ending the flow.
         */
        override suspend fun collect(collector: FlowCollector<PeriodKey>) {
            flow.collect(PeriodFilterCollector(collector))
        }

        private class PeriodFilterCollector(
            private val collector: FlowCollector<PeriodKey>,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value is PeriodKey) {
                    collector.emit(value)
                }
            }
        }
    }
}
