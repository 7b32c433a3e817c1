/*
 * Turns the event streams of a source's DASH manifest into Metadata items. Items not seen in the
 * previous pass are announced as MetadataParsed source events, and all current items are loaded
 * into the named schedule as AdBreak2 entries. Each non-null window information emission triggers
 * a lookup of the source's window in the current timeline. Work continues only when that window
 * holds a DASH manifest different from the last one handled. dispose cancels the collection and
 * forgets the remembered items.
 */
package com.bitmovin.player.core.dash2

import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.factory.cache.findWindowBySourceId
import com.bitmovin.player.core.injection.ScheduleSource
import com.bitmovin.player.core.injection.microsToMillis
import com.bitmovin.player.core.injection.millisToMicros
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.injection.secondsToMicros
import com.bitmovin.player.core.latency.WindowInformation
import com.bitmovin.player.core.latency.isLive
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EmsgMetadataTracker @Inject constructor(
    scopeProvider: ScopeProvider,
    private val sourceId: String,
    private val store: SourceStore2,
    private val eventEmitter: SourceEmitter,
    private val exoPlayer: ExoPlayerWrapper,
    @Named("eventStream") private val schedule: ScheduleSource<AdBreak2>,
) : Disposable {

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Last handled manifest. An emission carrying an equal manifest is skipped.
     */
    private var manifest: DashManifest? = null
    /**
     * Holds only the previous pass's items and is rebuilt wholesale, so an item that vanishes and
     * later returns is announced again.
     */
    private var metadataSet: Set<Metadata> = emptySet()

    init {
        store.sourceState.windowInformation.flow
            .filterNotNull()
            .onEach { windowInformation ->
                val window = exoPlayer.currentTimeline.findWindowBySourceId(sourceId)
                // Only a DASH manifest that differs from the last handled one is processed
                val newManifest = window?.windowToDashManifest()?.takeIf { it != manifest }
                    ?: return@onEach
                // Stored before collecting so the next emission compares against this manifest.
                manifest = newManifest

                collectMetadata(newManifest, windowInformation)
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
        metadataSet = emptySet()
    }

    /**
     * Times pair with events by index, and zip stops at the shorter list. The start equals event
     * time in ms plus period start, plus availabilityStartTimeMs for live windows. For example,
     * 4,000,000 µs in a period starting at 10,000 ms gives 14,000 ms, or 14 s, for a non-live
     * window.
     */
    private fun collectMetadata(manifest: DashManifest, windowInformation: WindowInformation) {
        metadataSet = buildSet {
            manifest.toPeriods().forEach { period ->
                period.eventStreams.forEach { eventStream ->
                    eventStream.presentationTimesUs.zip(eventStream.events).forEach { (epoch, emsg) ->
                        var epochMillis = epoch.microsToMillis() + period.startMs
                        if (windowInformation.isLive) {
                            epochMillis += manifest.availabilityStartTimeMs
                        }

                        // The property still holds the previous set while buildSet runs, so only
                        // items absent from the last pass are emitted. Duplicates within one pass
                        // collapse by Metadata equality.
                        Metadata(
                            entries = listOf(emsg.toEventMessage()),
                            startTime = epochMillis.millisToSeconds(),
                        )
                            .also { add(it) }
                            .takeIf { it !in metadataSet }
                            ?.let { metadata -> eventEmitter.emit(SourceEvent.MetadataParsed(metadata, "EMSG")) }
                    }
                }
            }
        }

        // The schedule receives every current item, not just the newly announced ones.
        publishMetadata(metadataSet.toList())
    }

    private fun publishMetadata(metadata: List<Metadata>) {
        // Clearing first makes the schedule mirror the latest manifest rather than accumulate.
        schedule.clear()
        metadata.forEach { m ->
            val data = m.toEventMessages().firstOrNull()
            // Only the first entry's duration is used, converted from ms to µs. A missing duration
            // schedules the item with length 0.
            schedule.addItem(AdBreak2(m, "EMSG"), m.startTime.secondsToMicros(), data?.durationMs?.millisToMicros() ?: 0L)
        }
    }
}
