/*
 * Outcome of a thumbnail request: Success may hold no thumbnail, while Failure holds an
 * explanatory message.
 */
package com.bitmovin.player.core.adsource

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal sealed class ThumbnailResult {
    data class Success(val thumbnail: Thumbnail?) : ThumbnailResult()

    data class Failure(val message: String) : ThumbnailResult()
}
