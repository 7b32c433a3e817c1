/*
 * Embeds a WebView that loads a bundled HTML page, which in turn pulls in the configured UI script
 * and CSS. Player events and UI events are forwarded into the page as JavaScript `fireEvent`
 * calls, and the page calls back through `WebUiListener` to report readiness and its sizes. Events
 * that arrive before the page reports `uiReady`, or while older events are still queued, wait in
 * `pendingEvents` and are flushed in arrival order. `setPlayer` moves the listeners to the new
 * player, resets readiness and reloads the page. `release` detaches the listeners and destroys the
 * WebView and the bridge.
 */
package com.bitmovin.player.ui.web.bridge

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.UiConfig
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.internal.JsonConverter
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.ui.web.config.UiComponentFactory
import com.bitmovin.player.ui.web.config.UiFactoryProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KClass

internal class WebUiView(
    private val context: Context,
    private val userInterfaceApi: UserInterfaceApi,
    private val uiEventEmitter: InternalEventEmitter<Event>,
    private val scopeProvider: ScopeProvider,
    private val removeFromPlayerView: (View) -> Unit,
    private val addToPlayerView: (View) -> Unit,
    private val mainHandler: Handler
) : WebUiListener {

    /**
     * Created in `init` while `player` is still null; `setPlayer` hands it the player later
     * through `setEventEmitter`. It shows and hides the WebView through `setInternalUiVisible`.
     */
    private val playerUiController: ControlsVisibilityController
    private var player: Player? = null

    /**
     * Set only by the page's `uiReady` callback. It is reset on every `setPlayer` and in
     * `release`, so events arriving during a page reload are queued instead of sent.
     */
    private var uiReady = false
    /**
     * The `JsBridge` currently registered under "Android". `setJavascriptInterface` disposes it
     * when a new one replaces it.
     */
    private var webUiBridge: JsBridge? = null

    /**
     * Header and bottom-bar sizes reported by the page through `setUiSizes`. The offset getters
     * read them.
     */
    private var headSize: Double = 0.0
    private var bottomSize: Double = 0.0
    private val webUiApi: UiComponentFactory = UiFactoryProvider.createFactory()
    private var webView: WebView? = webUiApi.createWebView(context)
    /**
     * One lambda per event class, built once in `init`. The same instances are passed to `on` and
     * `off`, which lets `off` find the listener again.
     */
    private val playerListeners: HashMap<KClass<out Event>, (Event) -> Unit> = HashMap()
    private val uiEventListeners: HashMap<KClass<out Event>, (Event) -> Unit> = HashMap()

    /**
     * FIFO queue for events that cannot be sent to the page yet. It is drained from the front by
     * `flushPendingEvents`.
     */
    private val pendingEvents: MutableList<Event> = Collections.synchronizedList(ArrayList())

    /**
     * Keep the last valid URL across `setPlayer` calls, because an invalid URL in a later config
     * leaves the earlier value in place. `release` clears them.
     */
    private var jsLocation: String = ""
    private var cssLocation: String = ""
    private var supplementalCssLocation: String = ""

    init {
        // The `player` argument is always null here.
        playerUiController = webUiApi.createUiVisibilityController(scopeProvider, player, ::setInternalUiVisible)

        webView?.apply {
            background = null
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Remote debugging of web contents is enabled only in debuggable builds.
            if (EnvironmentUtil.isDebuggable()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            addToPlayerView(this)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
        }

        // UI event listeners are attached immediately. Player listeners are attached only once
        // `setPlayer` receives a non-null player.
        registerUiEventHandlers()
        attachUiEventListeners()
    }

    /**
     * Returns null while there is no player. Registering null through `setJavascriptInterface`
     * disposes the previous bridge and leaves "Android" unregistered.
     */
    private fun createBridge(): JsBridge? {
        val player = player
        return if (player != null) {
            JsBridge(
                    player = player,
                    userInterfaceApi = userInterfaceApi,
                    webUiListener = this,
                    uiEventEmitter = uiEventEmitter,
                    scopeProvider = scopeProvider,
                    adStateTracker = AdStateTracker(player)
            )
        } else {
            null
        }
    }

    private fun registerUiEventHandlers() {
        playerListeners.clear()
        registerListeners(
                listenerMap = playerListeners,
                eventClasses = BridgeEvents.getEventClasses()
        )
        // Assigning after `registerListeners` overwrites any generic entry for the same class. The
        // same applies to the two cast handlers below.
        playerListeners[PlayerEvent.CastStarted::class] = { event ->
            val castStarted = event as PlayerEvent.CastStarted
            val fixedEvent = if (castStarted.deviceName == null) {
                // A null device name is replaced with "remote device". The original timestamp is
                // copied so the page sees the time of the real event.
                PlayerEvent.CastStarted("remote device").apply {
                    timestamp = event.timestamp
                }
            } else {
                castStarted
            }
            dispatchEvent(fixedEvent)
            // a Ready event follows every cast start
            dispatchEvent(PlayerEvent.Ready())
        }
        playerListeners[PlayerEvent.CastStopped::class] = {
            dispatchEvent(it)
            // a Ready event follows every cast stop
            dispatchEvent(PlayerEvent.Ready())
        }
        playerListeners[PlayerEvent.CastWaitingForDevice::class] = { event ->
            val castWaitingForDevice = event as PlayerEvent.CastWaitingForDevice
            val fixedEvent = if (castWaitingForDevice.castPayload.deviceName == null) {
                castWaitingForDevice.copy(castPayload = castWaitingForDevice.castPayload.copy(deviceName = "remote device")).apply {
                    timestamp = event.timestamp
                }
            } else {
                castWaitingForDevice
            }
            dispatchEvent(fixedEvent)
        }

        // Fullscreen events come from `uiEventEmitter`, not from the player, so they live in a
        // separate map.
        uiEventListeners.clear()
        registerListeners(
                listenerMap = uiEventListeners,
                eventClasses = BridgeEvents.getFullscreenEventClasses()
        )
    }

    private fun attachUiEventListeners() {
        uiEventListeners.forEach { uiEventEmitter.on(it.key, it.value) }
    }

    private fun detachPlayerListeners() {
        player?.let { player ->
            playerListeners.forEach { player.off(it.key, it.value) }
        }
    }

    private fun detachUiEventListeners() {
        uiEventListeners.forEach { uiEventEmitter.off(it.key, it.value) }
    }

    fun setUiVisible(isVisible: Boolean) {
        playerUiController.setVisible(isVisible)
    }

    /**
     * Example: top 0, height 1080 and bottomSize 80 give 1000.0. The result is 0.0 once `release`
     * has cleared the WebView.
     */
    fun getBottomOffset(): Double {
        val webView = webView
        return if (webView == null) {
            0.0
        } else {
            webView.top + webView.height - bottomSize
        }
    }

    /**
     * Example: top 0 and headSize 60 give 60.0.
     */
    fun getTopOffset(): Double {
        val webView = webView
        return if (webView == null) {
            0.0
        } else {
            webView.top + headSize
        }
    }

    fun isVisible(): Boolean = webView?.visibility == View.VISIBLE

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    fun requestUiSizes2() {
        runJsOnMainThread("requestUiSizes();")
    }

    @Suppress("unused")
    override fun onUnsupportedUiVersionDetected() {
        // The exception is thrown inside the block posted to the main thread, not back into the
        // JavaScript interface call that reported the version.
        ThreadingUtil.runOnMainThread(mainHandler) {
            throw IllegalStateException("Unsupported Bitmovin Player UI used. Please use any Bitmovin Player UI 3.x.")
        }
    }

    @Suppress("unused")
    override fun setUiSizes(head: Double, bottom: Double) {
        headSize = head
        bottomSize = bottom
    }

    @Suppress("unused")
    override fun uiReady() {
        uiReady = true
        flushPendingEvents()
        requestUiSizes2()
    }

    private fun flushPendingEvents() {
        if (uiReady) {
            while (pendingEvents.size > 0) {
                // Removing from index 0 keeps the original arrival order.
                val event = pendingEvents.removeAt(0)
                emitEventToGui(event)
            }
        }
    }

    private suspend fun setInternalUiVisible(visible: Boolean) {
        // Switches to the main dispatcher because the visibility of a View must be changed on the
        // UI thread.
        withContext(Dispatchers.Main) {
            webView?.apply {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    fun setPlayer(player: Player?, uiConfig: UiConfig.WebUi) {
        // Passing the same player again does nothing, so the new `uiConfig` is ignored and the
        // page is not reloaded.
        if (this.player == player) {
            return
        }
        // Must run before `this.player` is replaced, because `detachPlayerListeners` removes the
        // listeners from the current `player`.
        detachPlayerListeners()

        this.player = player
        // `applyUiConfig` reloads the page, so readiness is reset and later events queue until the
        // new page calls `uiReady`.
        uiReady = false

        playerUiController.setEventEmitter(player)

        if (player != null) {
            attachPlayerListeners()

            // A player that is already casting emits no new CastStarted, so one is synthesized
            // here. Since `uiReady` is false, it is queued and delivered after the page is ready.
            if (player.isCasting) {
                val sessionManager = CastContext.getSharedInstance(context).sessionManager
                val session: CastSession? = sessionManager.currentCastSession
                val deviceName = session?.castDevice?.friendlyName ?: "remote device"
                dispatchEvent(PlayerEvent.CastStarted(deviceName))
            }
        }
        applyUiConfig(uiConfig)
    }

    private fun attachPlayerListeners() {
        player?.apply {
            playerListeners.forEach { on(it.key, it.value) }
        }
    }

    private fun emitEventToGui(event: Event) {
        // The JSON is URI-encoded and then quoted as a JS string literal, giving a call like
        // `fireEvent("<name>", "<encoded json>");`.
        val encodedEvent = JsonConverter.webUi.encodeToString<Event>(event)
        val eventName = BridgeEvents.getHandlerName(event)
        val call = "fireEvent(${eventName.quoteForJs()}, ${encodedEvent.encodeForUri().quoteForJs()});"
        runJsOnMainThread(call)
        BridgeEvents.logger.debug("emitEventToGui. calling: $call with: $encodedEvent")
    }

    private fun applyUiConfig(uiConfig: UiConfig.WebUi) {
        // Only a valid URL overrides the stored location. The same rule applies to the next two
        // fields.
        uiConfig.cssLocation.takeIf { it.isValidUrl() }?.let {
            cssLocation = it
        }
        uiConfig.supplementalCssLocation.takeIf { it.isValidUrl() }?.let {
            supplementalCssLocation = it
        }
        uiConfig.jsLocation.takeIf { it.isValidUrl() }?.let {
            jsLocation = it
        }
        webView?.apply {
            // The locations are URI-encoded as query values. The two flags are appended as `true`
            // or `false`.
            val playerUiUrl = "file:///android_asset/player-ui.html" +
                    "?uicss=${cssLocation.encodeForUri()}" +
                    "&uijs=${jsLocation.encodeForUri()}" +
                    "&supplementaluicss=${supplementalCssLocation.encodeForUri()}" +
                    "&playbackSpeedSelectionEnabled=${uiConfig.playbackSpeedSelectionEnabled}" +
                    "&forceSubtitlesIntoViewContainer=${uiConfig.forceSubtitlesIntoViewContainer}"
            // The bridge is registered before `loadUrl` is posted, so the page can reach "Android"
            // as soon as it loads.
            setJavascriptInterface(createBridge(), "Android")
            ThreadingUtil.runOnMainThread(mainHandler) {
                loadUrl(playerUiUrl)
            }
        }
    }

    @Suppress("unused")
    fun release() {
        // After this runs, `webView` is null, so any later `runJsOnMainThread` emits a Warning
        // instead of evaluating script.
        detachPlayerListeners()
        detachUiEventListeners()
        uiReady = false
        playerUiController.dispose()
        if (webView != null) {
            removeFromPlayerView(webView!!)
            webView!!.destroy()
            webView = null
        }
        webUiBridge?.dispose()
        webUiBridge = null

        jsLocation = ""
        cssLocation = ""
        supplementalCssLocation = ""
    }

    fun setCustomMessageHandler(customMessageHandler: CustomMessageHandler?) {
        webView?.apply {
            // A null handler only removes the interface. `setWebView` is reached only when the
            // handler supplies an interface.
            setJavascriptInterface(customMessageHandler?.javascriptInterface, "BMPCustomMessageHandler")
            customMessageHandler?.javascriptInterface ?: return
            customMessageHandler?.setWebView(this)
        }
    }

    private fun dispatchEvent(event: Event) {
        // An event is sent directly only when the page is ready and nothing is queued. Otherwise
        // it is appended to the queue, so a new event never overtakes queued ones.
        if (uiReady && pendingEvents.size <= 0) {
            emitEventToGui(event)
        } else {
            pendingEvents.add(event)
        }
    }

    private fun runJsOnMainThread(jsCall: String) {
        // `webView` is read inside the posted block, so a `release` that happens in between is
        // seen and leads to the warning path.
        ThreadingUtil.runOnMainThread(mainHandler) {
            val webView = webView
            if (webView == null) {
                uiEventEmitter.emit(
                        PlayerEvent.Warning(
                                PlayerWarningCode.General,
                                "Call could not be relayed to Web UI. No WebView available."
                        )
                )
                BridgeEvents.logger.debug("sendJsToWebView. webView is null, so the js can not be send")
            } else {
                webView.evaluateJavascript(jsCall, null)
            }
        }
    }

    // replaces the interface registered under [name]; a replaced "Android" bridge is disposed
    private fun WebView.setJavascriptInterface(javascriptInterface: Any?, name: String) {
        // The name is removed first, so registering under the same name replaces the old object
        // rather than adding a second one.
        removeJavascriptInterface(name)
        // Only the "Android" slot is tracked in `webUiBridge`. Other names, such as
        // "BMPCustomMessageHandler", are only added or removed.
        if ((javascriptInterface == null || javascriptInterface is JsBridge) && name == "Android") {
            webUiBridge?.dispose()
            webUiBridge = javascriptInterface as JsBridge?
        }
        if (javascriptInterface != null) {
            addJavascriptInterface(javascriptInterface, name)
        }
    }

    fun setPictureInPictureMode(inPictureInPictureMode: Boolean) {
        playerUiController.setPictureInPictureMode(inPictureInPictureMode)
    }

    /**
     * Maps every given class to a lambda that forwards the event to `dispatchEvent`, so it follows
     * the same queueing rule.
     */
    private fun registerListeners(
            listenerMap: MutableMap<KClass<out Event>, (Event) -> Unit>,
            eventClasses: List<KClass<out Event>>) {
        eventClasses.forEach {
            listenerMap[it] = { event ->
                dispatchEvent(event)
            }
        }
    }
}
