/*
 * Supplies a caption label for each format, cached by format id, so repeated calls for the same id
 * always give the first label produced.
 */
package com.bitmovin.player.core.track

import androidx.media3.common.Format
import com.bitmovin.player.api.source.SourceType
import javax.inject.Inject

internal class CaptionLabelProvider @Inject constructor() : MimeResolver {

    private val labelCache = mutableMapOf<String, String>()
    private var captionCounter = 1

    override fun resolveMimeType(sourceType: SourceType, format: Format): String {
        val id = format.id ?: ""

        return labelCache.getOrPut(id) {
            format.getDefaultLabel(sourceType)
        }
    }

    /**
     * For HLS the format's own label is ignored. The fallback order is label, then language, then
     * a numbered name. Example: two formats without label or language get "Captions (CC1)" and
     * "Captions (CC2)".
     */
    private fun Format.getDefaultLabel(sourceType: SourceType): String = when (sourceType) {
        SourceType.Hls -> null
        else -> label
    } ?: language ?: nextCaptionLabel()

    private fun nextCaptionLabel(): String = "Captions (CC%d)".format(captionCounter++)
}
