/*
 * Computes whether the Web UI controls are shown from two inputs and pushes every change to the
 * setControlsVisibility callback. One input is a requested flag driven by ad events and the
 * setters, and the other is picture-in-picture mode. Listeners write the flag, combine merges both
 * flows into controlsVisible, and a main-scope coroutine collects it. dispose detaches the
 * listeners and cancels that scope.
 */
package com.bitmovin.player.ui.web.bridge

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Manages visibility of Web UI controls, using the `requestsUi` property from the current ad, if present,
 * to gate the UI.
 *
 * The controls are initially shown. Depending on the requested UI configuration during ads, the UI gets
 * shown or hidden immediately when the ad break starts, when the next ad in the break starts, or when
 * leaving the ad break.
 */
internal class ControlsVisibilityController(
    scopeProvider: ScopeProvider,
    eventEmitter: EventEmitter<Event>?,
    private val setControlsVisibility: suspend (visible: Boolean) -> Unit,
    initialRequestedToBeVisible: Boolean = true,
    initialPictureInPictureMode: Boolean = false,
) : Disposable {
    // Reassigned through setEventEmitter.
    private var eventEmitter: EventEmitter<Event>? = null

    /**
     * Ad events and setRequestedToBeVisible overwrite this flag. The Active and AdBreakFinished
     * events reset it to true.
     */
    private val requestedToBeVisible = MutableStateFlow(initialRequestedToBeVisible)
    private val pictureInPictureMode = MutableStateFlow(initialPictureInPictureMode)

    private val scope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * This listener is registered for both Active and AdBreakFinished, so the controls return once
     * playback is active or an ad break ends.
     */
    private val activeListener: (Event) -> Unit = {
        requestedToBeVisible.value = true
    }

    /**
     * The break's first ad decides visibility until an AdStarted arrives. A null break, an empty
     * ad list or a non-linear ad gives false, which hides the controls.
     */
    private val adBreakStartedListener: (PlayerEvent.AdBreakStarted) -> Unit = {
        requestedToBeVisible.value = shouldUiBeVisible(it.adBreak?.ads?.firstOrNull())
    }

    private val adStartedListener: (PlayerEvent.AdStarted) -> Unit = {
        requestedToBeVisible.value = shouldUiBeVisible(it.ad)
    }

    /**
     * StateFlow of the current visibility of the controls.
     */
    val controlsVisible: StateFlow<Boolean> = combine(
        flow = requestedToBeVisible,
        flow2 = pictureInPictureMode,
        transform = { isRequestedToBeVisible, isPictureInPictureMode ->
            isRequestedToBeVisible && !isPictureInPictureMode
        },
    ).stateIn(scope, SharingStarted.WhileSubscribed(), true)

    /**
     * Initializers and init blocks run in textual order, so this block sees the listeners already
     * created. Here eventEmitter refers to the constructor parameter. The collector keeps
     * controlsVisible subscribed, and because a StateFlow skips equal consecutive values, the
     * callback runs only on changes. For example, if the flag is true and picture-in-picture turns
     * on, the callback gets false once.
     */
    init {
        setEventEmitter(eventEmitter)

        scope.launch {
            controlsVisible.collect(VisibilityCollector())
        }
    }

    /**
     * Detaches from the previous emitter before attaching to the new one. Passing null only
     * detaches.
     */
    fun setEventEmitter(value: EventEmitter<Event>?) {
        eventEmitter?.let {
            unregisterListeners(it)
        }

        value?.let { registerListeners(it) }

        eventEmitter = value
    }

    /**
     * Detaching first stops events from changing state after the scope and its collector are
     * cancelled.
     */
    override fun dispose() {
        setEventEmitter(null)

        scope.cancel()
    }

    fun setPictureInPictureMode(isInPictureInPictureMode: Boolean) {
        pictureInPictureMode.value = isInPictureInPictureMode
    }

    fun setRequestedToBeVisible(visible: Boolean) {
        requestedToBeVisible.value = visible
    }

    private fun registerListeners(emitter: EventEmitter<Event>) {
        emitter.on(PlayerEvent.Active::class, activeListener)
        emitter.on(PlayerEvent.AdBreakStarted::class, adBreakStartedListener)
        emitter.on(PlayerEvent.AdStarted::class, adStartedListener)
        emitter.on(PlayerEvent.AdBreakFinished::class, activeListener)
    }

    private fun unregisterListeners(emitter: EventEmitter<Event>) {
        emitter.off(activeListener)
        emitter.off(adBreakStartedListener)
        emitter.off(adStartedListener)
    }

    /**
     * Forwards each distinct visibility value to the suspend callback inside the collecting
     * coroutine.
     */
    private inner class VisibilityCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            setControlsVisibility(value)
        }
    }
}
