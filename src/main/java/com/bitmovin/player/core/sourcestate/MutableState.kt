package com.bitmovin.player.core.sourcestate

/**
 * The stores create their states as MutableState; [MutableState2] is that implementation.
 */
internal typealias MutableState<T> = MutableState2<T>
