/*
 * Wraps period uids in typed data classes, so equal uids give equal keys. A registered period
 * matches a timeline key by its playlist uid alone, and its source uid plays no part in the match.
 */
package com.bitmovin.player.core.mediasource

/**
 * Identifies a period of the player's timeline by its uid.
 */
internal data class PeriodKey(val uid: Any) {
    companion object Factory {
        fun create(uid: Any): PeriodKey = PeriodKey(uid)
    }
}

/** The uid a source gives its periods. */
internal data class SourceId(val uid: Any)

/** The uid the player's playlist gives a period. */
internal data class PlaylistId(val uid: Any)

/** Whether this registered period is the period [periodKey] names in the player's timeline. */
internal fun CombinedPeriodId.matches(periodKey: PeriodKey): Boolean = playlist.uid == periodKey.uid
