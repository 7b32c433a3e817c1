/*
 * Names the three levels of track filtering, from strictest to none.
 */
package com.bitmovin.player.api.media

/**
 * Which tracks are offered: only those the device can play ([Strict]), also those that exceed its
 * capabilities ([Loose]), or all ([None]).
 */
enum class MediaFilter {
    Strict,
    Loose,
    None,
}
