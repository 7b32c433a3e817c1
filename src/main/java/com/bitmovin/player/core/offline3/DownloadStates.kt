/*
 * Defines download identity: two download states match when their offline content and track
 * identifier are both equal.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.offline.service.BitmovinDownloadState

internal object DownloadStates {

    @JvmStatic
    fun BitmovinDownloadState.isSameDownload(other: BitmovinDownloadState): Boolean =
        this.offlineContent == other.offlineContent && this.trackIdentifier == other.trackIdentifier
}
