/*
 * Wraps a decoder lookup, which defaults to media3's standard selector, and reorders the result so
 * decoders not flagged as hardware accelerated come first.
 */
package com.bitmovin.player.core.factory.cache

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

internal class HardwarePreferringCodecSelector(
    private val getDefaultDecoderInfos: (mimeType: String, secure: Boolean, tunneling: Boolean) -> List<MediaCodecInfo> = MediaCodecSelector.DEFAULT::getDecoderInfos,
) : MediaCodecSelector {

    override fun getDecoderInfos(
        mimeType: String,
        secure: Boolean,
        tunneling: Boolean,
    ): List<MediaCodecInfo> {
        // Decoders without hardware acceleration are listed first
        val (hardwareAccelerated, notHardwareAccelerated) = getDefaultDecoderInfos(mimeType, secure, tunneling)
            .partition { it.hardwareAccelerated }
        // partition keeps the original order within each group, e.g. [HW a, SW b, HW c] becomes
        // [b, a, c].
        return notHardwareAccelerated + hardwareAccelerated
    }
}
