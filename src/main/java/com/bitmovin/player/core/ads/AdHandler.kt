/*
 * Identifies which ad implementation handles a given ad item.
 */
package com.bitmovin.player.core.ads

/**
 * Which part of the player loads and plays an ad item.
 */
internal enum class AdHandler {
    Progressive,
    Ima,
    Bitmovin,
}
