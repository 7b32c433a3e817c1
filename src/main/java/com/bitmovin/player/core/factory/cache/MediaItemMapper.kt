/*
 * Reads a MediaItem's String tag as its source ID; a missing or non-String tag throws
 * NullPointerException.
 */
package com.bitmovin.player.core.factory.cache

import androidx.media3.common.MediaItem

internal fun MediaItem.getSourceId(): String {
    val tag = localConfiguration?.tag as? String

    if (tag == null) {
        throw NullPointerException("MediaItem has no source ID attached as a tag")
    }

    return tag
}
