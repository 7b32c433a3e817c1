/*
 * Hands out a media3 DrmSessionManager per source, so each InternalSource can get its own manager.
 */
package com.bitmovin.player.core.session2

import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.core.cast.InternalSource

/**
 * Creates the DRM session manager for the media of a source.
 */
internal interface DrmSessionManagerProvider2 {
    fun create(source: InternalSource): DrmSessionManager
}
