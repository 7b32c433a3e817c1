/*
 * Plain overlay ad record whose fields default to zero, false or null; opening the click-through
 * URL triggers nothing.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdData
import com.bitmovin.player.api.advertising.OverlayAd

internal data class DefaultOverlayAd(
    override val width: Int = 0,
    override val height: Int = 0,
    override val isLinear: Boolean = false,
    override val id: String? = null,
    override val mediaFileUrl: String? = null,
    override val clickThroughUrl: String? = null,
    override val data: AdData? = null,
) : OverlayAd {
    // No-op.
    override fun clickThroughUrlOpened() {
    }
}
