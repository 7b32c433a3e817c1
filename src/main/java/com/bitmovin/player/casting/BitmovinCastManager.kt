/*
 * Reports whether Cast has been set up.
 */
package com.bitmovin.player.casting

/**
 * The Cast setup of the app. Casting is available only after the app initialises it; nothing in
 * this app does.
 */
object BitmovinCastManager {
    /**
     * Volatile, so isInitialized on any thread sees the latest write.
     */
    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
