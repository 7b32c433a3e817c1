/*
 * Contract for building a MediaSource that uses the DRM session manager provider supplied by the
 * caller.
 */
package com.bitmovin.player.core.datasource

import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource

internal interface DrmMediaSourceProvider {
    fun createMediaSource(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource
}
