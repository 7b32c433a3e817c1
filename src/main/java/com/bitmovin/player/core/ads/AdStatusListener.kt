/*
 * Declares two single-method callbacks about scheduled ad items, one for load-state changes and
 * one for VMAP activity. As fun interfaces, both can be passed as lambdas.
 */
package com.bitmovin.player.core.ads

/**
 * Notified when the load state of a scheduled ad item changes.
 */
internal fun interface AdStatusListener {
    fun onStateChanged(scheduledAdItem: ScheduledAdItem, state: AdItemState)
}

/**
 * Notified when a scheduled ad item becomes or stops being an active VMAP item.
 */
internal fun interface VmapStatusListener {
    fun onVmapActiveChanged(scheduledAdItem: ScheduledAdItem, vmapActive: Boolean)
}
