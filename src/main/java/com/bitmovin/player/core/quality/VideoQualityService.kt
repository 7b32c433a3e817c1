/*
 * Exposes the played VideoQuality as playbackVideoData and, as a Disposable, can be released.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable

/**
 * Follows the video quality the (remote) player is playing.
 */
internal interface VideoQualityService : Disposable {
    val playbackVideoData: VideoQuality
}
