/*
 * Helpers for offline downloads: a relative weight for each download when combining progress, plus
 * thin factories for the progress tracker, handler threads and handlers.
 */
package com.bitmovin.player.core.offline

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.download.DownloadTaskManager
import com.bitmovin.player.core.injection.MimeType
import com.bitmovin.player.core.offlinesupport.TypedStreamKey

/**
 * WebVTT downloads weigh 1. Otherwise the first stream key's track type decides, e.g. an audio key
 * gives 4 and a download without a typed first key gives 5.
 */
fun Download.progressWeight(): Int {
    if (request.mimeType == MimeType.TextFormat.WebVtt.value) {
        return 1
    }
    val key = request.streamKeys.firstOrNull() as? TypedStreamKey
    return when (key?.type()) {
        C.TRACK_TYPE_VIDEO -> 10
        C.TRACK_TYPE_AUDIO -> 4
        C.TRACK_TYPE_TEXT -> 1
        else -> 5
    }
}

internal fun createChunkIndexDownloadProgressListener(
    downloadManager: DownloadTaskManager,
    updateIntervalMillis: Long
) = DownloadProgressTracker(downloadManager, updateIntervalMillis)

internal fun createHandlerThread(name: String) = HandlerThread(name)
internal fun createHandler(looper: Looper) = Handler(looper)
