/*
 * Immutable linear ad record whose click-through notification is passed, along with the ad itself,
 * to a callback that can be supplied at construction.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.tracking2.TrackingEvent2

/**
 * The callback field is marked transient, so Java serialization skips it.
 */
internal data class DefaultLinearAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val duration: Double,
    override val isLinear: Boolean = true,
    override val id: String,
    override val skippableAfter: Double? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
    override val uiConfig: LinearAdUiConfig? = null,
    override val trackingPixel: List<TrackingEvent2> = emptyList(),
    @Transient private val clickThroughUrlOpened: ((DefaultLinearAd) -> Unit)? = null,
) : BitmovinAd {
    /**
     * Does nothing when no callback was given; otherwise the callback receives this instance.
     */
    override fun clickThroughUrlOpened() {
        clickThroughUrlOpened?.invoke(this)
    }
}
