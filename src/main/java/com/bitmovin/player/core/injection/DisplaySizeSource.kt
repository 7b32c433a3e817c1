/*
 * Exposes the display size in pixels as a Resolution value.
 */
package com.bitmovin.player.core.injection

/**
 * Gives the size of the device's display.
 */
internal interface DisplaySizeSource {
    val displaySize: Resolution
}
