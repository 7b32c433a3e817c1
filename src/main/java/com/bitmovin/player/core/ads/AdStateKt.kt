/*
 * ERROR and DESTROYED are the only states counted as terminal for an ad item.
 */
package com.bitmovin.player.core.ads

internal fun AdItemState.isTerminal() = this == AdItemState.ERROR || this == AdItemState.DESTROYED
