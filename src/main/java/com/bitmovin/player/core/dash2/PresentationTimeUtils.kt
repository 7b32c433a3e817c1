package com.bitmovin.player.core.dash2

import androidx.media3.common.C
import androidx.media3.common.Metadata

/**
 * Returns a copy of the metadata with the presentation time reset.
 */
internal fun Metadata.resetPresentationTime(): Metadata {
    // Used on both store and lookup in PlaybackStateListener; both sides must reset the same way
    // for keys to match.
    return this.copyWithUnsetPresentationTime()
}

/**
 * Copies the metadata with an unset presentation time, so that copies of the same metadata compare equal.
 */
private fun Metadata.copyWithUnsetPresentationTime(): Metadata {
    // C.TIME_UNSET is the media3 marker for an unknown time.
    return this.copyWithPresentationTimeUs(C.TIME_UNSET)
}
