package com.bitmovin.player.core.events

/**
 * Events that stay inside the player and never reach the public listeners.
 */
internal abstract class PrivateEvent
