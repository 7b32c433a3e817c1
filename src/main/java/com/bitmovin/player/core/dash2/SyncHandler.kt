package com.bitmovin.player.core.dash2

import com.bitmovin.player.base.internal.Disposable

/**
 * Keeps the sources' timed metadata dispatch in step with playback for the lifetime of a playlist;
 * disposing it stops the syncing.
 */
internal interface SyncHandler : Disposable
