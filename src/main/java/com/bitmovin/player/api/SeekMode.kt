/*
 * Four seek modes; Exact is declared first, so its ordinal is 0.
 */
package com.bitmovin.player.api

/** How exactly a seek lands: on the position, or on a nearby sync frame. */
enum class SeekMode {
    Exact,
    ClosestSync,
    PreviousSync,
    NextSync,
}
