package com.bitmovin.player.core.mediasource

import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider

/**
 * Provides [DrmSessionManager] to be used with player to handle access
 * to encrypted content and let support for Digital Rights Management.
 */
interface DrmSessionManagerSource : DrmSessionManagerProvider {
    /**
     * Returns one manager, independent of any media item.
     */
    fun getSessionManager(): DrmSessionManager
}
