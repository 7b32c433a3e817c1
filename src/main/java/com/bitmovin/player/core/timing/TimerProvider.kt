/*
 * Supplies java.util.Timer instances, and the injected constructor creates a fresh Timer on every
 * getTimer call.
 */
package com.bitmovin.player.core.timing

import java.util.Timer

import javax.inject.Inject

class TimerProvider(
    private val provideTimer: () -> Timer,
) {
    @Inject
    constructor() : this({ Timer() })

    fun getTimer(): Timer {
        return provideTimer()
    }
}
