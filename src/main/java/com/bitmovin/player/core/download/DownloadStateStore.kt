/*
 * Keeps the download state, the completed-task count and the completed weight in memory, and
 * mirrors each value into its own file. All three values are loaded from their files when the
 * object is built. The getters return only the in-memory values. Each setter or incrementer first
 * updates memory and then writes the file. A failed write is logged or printed and then swallowed,
 * so the in-memory value keeps the update.
 */
package com.bitmovin.player.core.download

import android.util.Log
import com.bitmovin.player.core.storage.DownloadCountFile
import com.bitmovin.player.core.storage.DownloadState
import com.bitmovin.player.core.storage.DownloadStateFile
import java.io.File
import java.io.IOException

internal class DownloadStateStore(
    completedTasksFile: File,
    completedTaskWeightFile: File,
    offlineStateFile: File,
) {
    /**
     * stateLock guards only the completed count and weightLock only the completed weight, so
     * updates to the two counters never block each other.
     */
    private val stateLock = Object()
    private val weightLock = Object()

    private val offlineStateStore = DownloadStateFile(offlineStateFile)
    private val completedTasksStore = DownloadCountFile(completedTasksFile)
    private val completedWeightStore = DownloadCountFile(completedTaskWeightFile)
    private var currentState: DownloadState = offlineStateStore.read()
    private var currentCompletedCount = completedTasksStore.read()
    private var currentCompletedWeight = completedWeightStore.read()

    /**
     * Despite its name, this writes the completed weight, not the task count.
     */
    private fun persistCount() {
        try {
            completedWeightStore.write(currentCompletedWeight)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun persistTasks() {
        try {
            completedTasksStore.write(currentCompletedCount)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    val state
        get() = currentState

    val completedWeight
        get() = currentCompletedWeight

    val completedCount
        get() = currentCompletedCount

    fun incrementCompletedCount() {
        synchronized(stateLock) {
            currentCompletedCount++
            persistTasks()
        }
    }

    /**
     * Deletes all three files and then re-reads them, so each in-memory value takes whatever its
     * store returns once its file is gone.
     */
    fun reset() {
        offlineStateStore.delete()
        completedTasksStore.delete()
        completedWeightStore.delete()
        currentState = offlineStateStore.read()
        currentCompletedCount = completedTasksStore.read()
        currentCompletedWeight = completedWeightStore.read()
    }

    fun setState(state: DownloadState) {
        this.currentState = state
        try {
            offlineStateStore.write(state)
        } catch (e: IOException) {
            Log.d("Bitmovin", "Could not store download manager state")
            e.printStackTrace()
        }
    }

    /**
     * The weight accumulates, for example 0 plus 3 plus 5 gives 8, and the running total is
     * written after every call.
     */
    fun addCompletedWeight(weight: Int) {
        synchronized(weightLock) {
            currentCompletedWeight += weight
            persistCount()
        }
    }
}
