/*
 * TTML parser that reads its positioning workaround flag from the supplied function each time the
 * parser asks.
 */
package com.bitmovin.player.core.ttml

import androidx.media3.extractor.text.ttml.TtmlParser

class TtmlRegionWorkaroundParser(
    private val shouldApplyTtmlRegionWorkaround: () -> Boolean
) : TtmlParser() {

    override fun shouldApplyPositioningWorkaround(): Boolean {
        return shouldApplyTtmlRegionWorkaround()
    }
}
