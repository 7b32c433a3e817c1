package com.bitmovin.player.core.chromecast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Follows the media status of the cast receiver.
 */
internal interface CastStateListener2 {
    /** Forgets everything learned from earlier media statuses. */
    fun reset()

    /** Takes in the receiver's current media status (none when [remoteMediaClient] is null). */
    fun updateMediaStatus(remoteMediaClient: RemoteMediaClient?)
}
