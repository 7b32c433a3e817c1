/*
 * Watches the source's window information and emits DurationChanged when the duration of a
 * non-live window changes. The collector runs in a main scope for the tracker's lifetime, and
 * dispose cancels it.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.SourceEmitter
import com.bitmovin.player.core.injection.millisToSeconds
import com.bitmovin.player.core.sourcestate.SourceStore2
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DurationChangeTracker @Inject constructor(
    scopeProvider: ScopeProvider,
    private val sourceStore: SourceStore2,
    private val eventEmitter: SourceEmitter,
) : Disposable {
    private val scope = scopeProvider.createMainScope()

    /**
     * -1.0 marks an unknown duration, so the first real duration is recorded without an event.
     */
    private var lastKnownDuration: DurationHolder = DurationHolder(-1.0, false)

    init {
        scope.launch {
            sourceStore.sourceState
                .windowInformation.stateFlow
                .collect {
                    updateLastKnownDuration(it)
                }
        }
    }

    private fun updateLastKnownDuration(window: WindowInformation?) {
        val windowDuration = window?.duration?.millisToSeconds() ?: -1.0
        val windowIsLive = window?.isLive ?: false
        val prevDuration = lastKnownDuration

        if (prevDuration.duration == windowDuration) return

        lastKnownDuration = DurationHolder(windowDuration, windowIsLive)

        // Example: 120.0 then 130.0 emits (120.0, 130.0), and a live 60.0 window that becomes
        // non-live at 90.0 emits (Infinity, 90.0). A change to a live window is stored without an
        // event.
        if (prevDuration.duration != -1.0 && !windowIsLive) {
            val oldDuration = if (prevDuration.isLive) Double.POSITIVE_INFINITY else prevDuration.duration
            eventEmitter.emit(SourceEvent.DurationChanged(oldDuration, windowDuration))
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
