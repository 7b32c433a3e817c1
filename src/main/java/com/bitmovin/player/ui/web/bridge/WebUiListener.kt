/*
 * Callbacks from the web UI: reported sizes, an unsupported UI version, and readiness.
 */
package com.bitmovin.player.ui.web.bridge

interface WebUiListener {
    fun setUiSizes(head: Double, bottom: Double)
    fun onUnsupportedUiVersionDetected()
    fun uiReady()
}
