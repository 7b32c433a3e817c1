package com.bitmovin.player.core.remote

import com.bitmovin.player.base.internal.Disposable

/**
 * Follows the track changes the cast receiver reports while casting; released with the remote
 * player.
 */
internal interface RemoteTrackChangeObserver : Disposable
