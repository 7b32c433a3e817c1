package com.bitmovin.player.core.track

import androidx.media3.common.Format
import com.bitmovin.player.api.source.SourceType

/**
 * Utility to resolve a MIME type from either a source config or a track format.
 */
internal fun interface MimeResolver {

    /**
     * Resolves the MIME type for the provided track, based on the config from [SourceType] and/or
     * the user-defined values inside [Format].
     */
    fun resolveMimeType(sourceType: SourceType, format: Format): String?
}
