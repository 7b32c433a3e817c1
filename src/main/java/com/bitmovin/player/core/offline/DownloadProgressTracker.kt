/*
 * Tracks a set of download request ids and reports their combined percentage to progressCallback
 * through the main-looper handler. The work runs on its own handler thread. start() marks the
 * tracker running and calls notifyProgress, which posts itself to that thread when called from
 * anywhere else and, while running, reschedules itself every updateIntervalMillis. stop() cancels
 * the pending run, and quit() ends the thread's looper, after which posted work no longer runs.
 */
package com.bitmovin.player.core.offline

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.download.DownloadTaskManager
import com.bitmovin.player.core.internal.ThreadingUtil

open class DownloadProgressTracker(
    private val downloadManager: DownloadTaskManager,
    private var updateIntervalMillis: Long,
) : Runnable {
    open var progressCallback: ((Float) -> Unit)? = null

    private val progressThread = DownloadUtils.createHandlerThread("ProgressHandlerThread").apply {
        start()
    }
    private val mainHandler = DownloadUtils.createHandler(Looper.getMainLooper())
    private val workerHandler = DownloadUtils.createHandler(progressThread.looper)
    private var running = false
    private var taskIds = listOf<String>()

    @Synchronized
    open fun addTaskId(taskId: String) {
        if (taskIds.contains(taskId)) {
            return
        }
        // The list is replaced rather than changed in place, and an id that is already present is
        // ignored, so each id appears once.
        taskIds = taskIds.plus(taskId)
    }

    @Synchronized
    open fun removeTaskId(taskId: String) {
        if (!taskIds.contains(taskId)) {
            return
        }
        taskIds = taskIds.minus(taskId)
    }

    @Synchronized
    open fun hasActiveTasks(): Boolean {
        // Only tracked ids count, and only while they are in the downloading or removing state; a
        // tracked download that is queued, stopped or finished does not make this true.
        return downloadManager.currentDownloads.filter { taskIds.contains(it.request.id) }
            .any { it.state == Download.STATE_DOWNLOADING || it.state == Download.STATE_REMOVING }
    }

    @Synchronized
    open fun hasTasks(): Boolean {
        return taskIds.isNotEmpty()
    }

    @Synchronized
    open fun quit() {
        progressThread.quit()
    }

    @Synchronized
    open fun start() {
        running = true
        notifyProgress()
    }

    @Synchronized
    open fun stop() {
        running = false
        workerHandler.removeCallbacks(this)
    }

    @Synchronized
    open fun notifyProgress() {
        // A call from any other thread only posts this runnable to the progress thread, so the
        // progress computation and the callback post start from there.
        if (Looper.myLooper() != progressThread.looper) {
            workerHandler.post(this)
            return
        }

        postProgress(computeProgress().toFloat())

        if (running) {
            // Removing first leaves at most one pending run, even when notifyProgress is called
            // many times.
            workerHandler.removeCallbacks(this)
            workerHandler.postDelayed(this, updateIntervalMillis)
        }
    }

    override fun run() {
        notifyProgress()
    }

    @Synchronized
    open fun clearTasks() {
        stop()
        taskIds = listOf()
    }

    /**
     * Returns the current progress of the currently active downloading tasks from 0 to 100.
     */
    @Synchronized
    open fun computeProgress(): Double {
        // The total starts with taskCount entries, each counted at 100 percent. Each tracked
        // download then adds its percentage times its weight, and an unknown negative percentage
        // counts as 0. Example: taskCount 2 and one tracked download of weight 1 at 40 gives (200
        // + 40) / 3 = 80. With zero total weight the result is 0 rather than a division by zero.
        var totalWeight = downloadManager.taskCount.toDouble()
        var accumulatedProgress = 100.0 * totalWeight

        downloadManager.currentDownloads.filter { taskIds.contains(it.request.id) }.forEach { task ->
            val progressWeight = DownloadUtils.getProgressWeight(task)
            totalWeight += progressWeight
            accumulatedProgress += task.percentDownloaded.coerceAtLeast(0f) * progressWeight
        }

        return if (totalWeight != 0.0) accumulatedProgress / totalWeight else 0.0
    }

    private fun postProgress(progress: Float) = ThreadingUtil.runOnMainThread(mainHandler) {
        progressCallback?.invoke(progress)
    }
}
