/*
 * The load lifecycle values of a scheduled ad item.
 */
package com.bitmovin.player.core.ads

/**
 * Load state of a scheduled ad item.
 */
internal enum class AdItemState {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR,
    DESTROYED,
}
