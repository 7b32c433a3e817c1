package com.bitmovin.player.core.cast

/**
 * Moves playback of a live source to an offset from the live edge.
 */
internal interface TimeShifter {
    /**
     * Seeks to [timeShiftOffset]; [emitEvent] tells whether the seek is a public one.
     */
    fun seek(timeShiftOffset: Double, emitEvent: Boolean)
}
