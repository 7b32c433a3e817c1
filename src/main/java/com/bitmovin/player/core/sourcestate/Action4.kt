/*
 * Base for dispatched actions; children default to empty and are dispatched after their parent.
 */
package com.bitmovin.player.core.sourcestate

sealed class Action4 {
    open val children: List<Action4> = listOf()
}
