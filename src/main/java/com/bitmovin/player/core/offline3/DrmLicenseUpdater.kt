/*
 * Starts offline DRM license updates for downloads on an IO handler and turns update failures into
 * player error codes. configure must be called before any update starts, because the handler, user
 * agent and error callback are lateinit. setPaused stops new updates from starting. A newly
 * created download, and a download that reaches STATE_COMPLETED, both start an update built from
 * the request's stream keys. That update is posted to the handler with one shared listener, which
 * logs results and passes failures to errorCallback.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.os.Handler
import androidx.media3.common.StreamKey
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException

/**
 * Facade for calling into Exoplayer pipeline for DRM offline license updates.
 */
internal class DrmLicenseUpdater {

    private val drmListener = DrmUpdateListener()

    private lateinit var errorCallback: (String, ErrorCode, Array<String>) -> Unit
    private lateinit var ioHandler: Handler
    private lateinit var userAgent: String

    /**
     * While this is true, neither download callback starts an update; updates that were already
     * posted are not cancelled.
     */
    private var paused = false

    fun onDownloadCreated(offlineContent: OfflineContent, download: Download, context: Context) {
        if (paused) {
            return
        }

        val streamKeys = download.request.streamKeys

        startDrmUpdate(offlineContent, streamKeys, context)
    }

    fun setPaused(pause: Boolean) {
        paused = pause
    }

    fun configure(ioHandler: Handler, userAgent: String, errorCallback: (String, ErrorCode, Array<String>) -> Unit) {
        this.ioHandler = ioHandler
        this.userAgent = userAgent
        this.errorCallback = errorCallback
    }

    fun onDownloadStateChanged(offlineContent: OfflineContent, download: Download, context: Context) {
        // Only completion starts an update here; every other state change is ignored.
        if (paused || download.state != Download.STATE_COMPLETED) {
            return
        }
        val streamKeys = download.request.streamKeys

        startDrmUpdate(offlineContent, streamKeys, context)
    }

    private fun startDrmUpdate(
        offlineContent: OfflineContent,
        list: List<StreamKey>,
        context: Context
    ) {
        val offlineLicenseUpdate = createOfflineLicenseUpdater(
            offlineContent,
            userAgent,
            list,
            context
        )
        offlineLicenseUpdate.setCallback(drmListener)
        ioHandler.post(offlineLicenseUpdate)
    }

    private inner class DrmUpdateListener : OfflineLicenseUpdater.LicenseUpdateCallback {

        override fun onLicenseUpdated(contentId: String, success: Boolean) {
            Log.d("Bitmovin", "Finished DRM update for $contentId. Updated: $success")
        }

        override fun onLicenseUpdateFailed(contentId: String, error: Exception) {
            // DRM session errors map to DrmGeneral and IO errors to FileAccessDenied, both
            // carrying the exception message. Unsupported DRM maps to DrmUnsupported with no
            // message arguments, and anything else maps to General.
            val (errorCode, message) = when (error) {
                is DrmSession.DrmSessionException -> SourceErrorCode.DrmGeneral to arrayOf(error.message.orEmpty())
                is IOException -> OfflineErrorCode.FileAccessDenied to arrayOf(error.message.orEmpty())
                is UnsupportedDrmException -> SourceErrorCode.DrmUnsupported to emptyArray<String>()
                else -> PlayerErrorCode.General to emptyArray<String>()
            }
            errorCallback(contentId, errorCode, message)
        }
    }
}
