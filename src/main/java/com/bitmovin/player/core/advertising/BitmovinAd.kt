package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.LinearAd

/**
 * A linear ad the player loads from a VAST response and plays itself, with its tracking events.
 */
internal interface BitmovinAd : LinearAd, TrackedAd
