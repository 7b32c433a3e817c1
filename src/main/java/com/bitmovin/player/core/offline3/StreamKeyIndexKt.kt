/*
 * Gives a stream key's download track index, or -1 for other keys.
 */
package com.bitmovin.player.core.offline3

import androidx.media3.common.StreamKey
import com.bitmovin.player.core.download.DownloadStreamKey

private val StreamKey.getIndex: Int
    get() = (this as? DownloadStreamKey)?.trackIndex ?: -1
