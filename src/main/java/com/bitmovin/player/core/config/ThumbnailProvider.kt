/*
 * Disposable source that returns the thumbnail for a time, or null when there is none.
 */
package com.bitmovin.player.core.config

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.base.internal.Disposable

internal interface ThumbnailProvider : Disposable {
    fun getThumbnail(time: Double): Thumbnail?
}
