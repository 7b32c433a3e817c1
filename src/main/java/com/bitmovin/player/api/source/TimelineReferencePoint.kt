package com.bitmovin.player.api.source

/** A point of a source's timeline that an offset is counted from. */
enum class TimelineReferencePoint {
    /** The beginning of the timeline (of the seekable window for live sources). */
    Start,

    /** The end of the timeline (the live edge for live sources). */
    End,
}
