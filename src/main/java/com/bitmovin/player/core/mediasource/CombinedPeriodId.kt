package com.bitmovin.player.core.mediasource

/**
 * A composite period ID made of a source ID and a playlist ID.
 */
internal data class CombinedPeriodId(val source: SourceId, val playlist: PlaylistId) {

    companion object {
        /**
         * Creates a [CombinedPeriodId] from [playlistUid] and [sourceUid]
         */
        fun createId(playlistUid: Any, sourceUid: Any): CombinedPeriodId {
            // The argument order is reversed here; the source uid is the first field.
            return CombinedPeriodId(SourceId(sourceUid), PlaylistId(playlistUid))
        }
    }
}
