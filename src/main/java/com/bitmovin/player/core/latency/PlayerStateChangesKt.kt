/*
 * Detects whether currentTime or duration differs between this state and another, possibly null,
 * state.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.casting.PlayerState

internal fun PlayerState.hasTimeOrDurationChanged(other: PlayerState?) =
    other?.currentTime != currentTime || other?.duration != duration
