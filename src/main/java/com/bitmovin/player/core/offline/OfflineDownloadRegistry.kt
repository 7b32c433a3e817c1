/*
 * Keeps one DownloadTaskManager per absolute download directory and shares three things among
 * them: a single thread pool for segment downloads, a single requirements watcher and one set of
 * download listeners. getOrCreateDownloadManager builds a manager the first time a directory is
 * used and attaches every registered listener to it. addListener also attaches new listeners to
 * managers that already exist. At initialization the registry registers itself with
 * DownloadTaskManager through addDownloadPolicy and addRequirementsProvider. The aggregate queries
 * and startAll/stopAll walk the managers while holding the lock on the manager map.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.core.database.DatabaseProvider
import com.bitmovin.player.core.deficiency.SourceWarningReporter
import com.bitmovin.player.core.download.DownloadTaskManager
import com.bitmovin.player.core.download.DownloadIndexFactory
import com.bitmovin.player.core.download.DownloadManagerFactory
import com.bitmovin.player.core.download.DownloaderFactory
import com.bitmovin.player.core.policy.DownloadPolicy
import com.bitmovin.player.core.policy.RequirementsProvider
import com.bitmovin.player.core.requirements.RequirementsWatcherImpl
import com.bitmovin.player.core.content.OfflineContentHelper
import com.bitmovin.player.core.offline3.RequirementsStateListener
import com.bitmovin.player.core.network.UserAgentDataSourceFactory
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal object OfflineDownloadRegistry : DownloadPolicy, DownloadManager.Listener, RequirementsProvider {
    /**
     * Keys are always absolute files, so a relative path and an absolute path to the same folder
     * select the same manager.
     */
    private val downloadManagers = HashMap<File, DownloadTaskManager>()
    private val downloadListeners = HashSet<DownloadManager.Listener>()
    /**
     * Handed to every manager's DownloaderFactory, so segment work from all managers competes for
     * the same threads.
     */
    private val executor: ThreadPoolExecutor
    private val downloadLock = ReentrantLock()
    private val requirementsListeners = HashSet<RequirementsWatcher.Listener>()
    /**
     * Created lazily by getRequirementsWatcher and replaced by setRequirements. It is always built
     * with requirementsListener, which passes events on to requirementsListeners and
     * requirementsCallback.
     */
    private var requirementsWatcher: RequirementsWatcher? = null
    private var requirementsCallback: RequirementsStateListener? = null
    /**
     * Stays false until setAllowDownloads changes it, and isDownloadsAllowed reports it as is.
     */
    private var allowDownloads = false

    private val requirementsListener = RequirementsWatcher.Listener { watcher, newState ->
        notifyRequirementsChanged(watcher, newState)
    }

    init {
        val offlineConfig = OfflineContentManager.getOfflineConfig()
        val concurrency = offlineConfig.maxSimultaneousSegmentDownloads

        // Core and maximum size are equal and the queue is unbounded, so work waits in the queue
        // instead of being rejected, and at most concurrency threads run at once.
        executor = ThreadPoolExecutor(
            concurrency,
            concurrency,
            5L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
        )

        // The registry adds itself first, so every manager created later also reports to it.
        downloadListeners.add(this)

        DownloadTaskManager.addDownloadPolicy(this)
        DownloadTaskManager.addRequirementsProvider(this)
    }

    fun getOrCreateDownloadManager(
        offlineContent: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: SourceWarningReporter = SourceWarningReporter { code, message ->
            onSourceWarning(code, message)
        },
    ): DownloadTaskManager {
        val downloadDirectory = getDownloadDirectory(offlineContent)

        synchronized(downloadManagers) {
            // The check and the creation happen under the same lock, so concurrent calls for one
            // directory create only one manager. createDownloadManager stores the manager under
            // the same absolute directory key, and the lookup below relies on that.
            if (!downloadManagers.containsKey(downloadDirectory)) {
                createDownloadManager(offlineContent, context.applicationContext, userAgent, warningCallback)
            }
            return downloadManagers[downloadDirectory]!!
        }
    }

    fun countActiveTasks(): Int = synchronized(downloadManagers) {
        downloadManagers.values.sumOf { it.activeTaskCount }
    }

    val currentDownloads: List<Download>
        get() = synchronized(downloadManagers) {
            downloadManagers.values.flatMap { it.currentDownloads }
        }

    val hasCurrentDownloads: Boolean
        get() = synchronized(downloadManagers) {
            downloadManagers.values.any { it.currentDownloads.isNotEmpty() }
        }

    val notMetRequirementFlags: Int
        get() = synchronized(downloadManagers) {
            // The unmet-requirement bits of all managers are OR-ed together, so 1 and 2 give 3.
            // With no managers the result is 0.
            downloadManagers.values.fold(0) { flags, manager -> flags or manager.notMetRequirements }
        }

    fun getRequirementsCallback(): RequirementsStateListener? = requirementsCallback

    val isIdle: Boolean
        get() = synchronized(downloadManagers) {
            // With no managers this is true, and isWaitingForRequirements below is false.
            downloadManagers.values.all { it.isIdle }
        }

    val isWaitingForRequirements: Boolean
        get() = synchronized(downloadManagers) {
            downloadManagers.values.any { it.isWaitingForRequirements }
        }

    fun startAll() = synchronized(downloadManagers) {
        downloadManagers.values.forEach { it.start() }
    }

    fun stopAll() = synchronized(downloadManagers) {
        downloadManagers.values.forEach { it.stop() }
    }

    fun setRequirementsCallback(callback: RequirementsStateListener?) {
        requirementsCallback = callback
    }

    fun setAllowDownloads(allowDownloads: Boolean) {
        this.allowDownloads = allowDownloads
    }

    override fun isDownloadsAllowed(): Boolean = allowDownloads

    fun addListener(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            downloadListeners.add(downloadManagerListener)
            // The listener is kept for managers created later and is also attached to the existing
            // ones right away.
            downloadManagers.values.forEach { it.addListener(downloadManagerListener) }
        }
    }

    fun removeListener(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadListeners) {
            downloadListeners.remove(downloadManagerListener)
            downloadManagers.values.forEach { it.removeListener(downloadManagerListener) }
        }
    }

    override fun getRequirementsWatcher(
        context: Context,
        requirementsWatcherListener: RequirementsWatcher.Listener,
    ): RequirementsWatcher {
        // The caller's listener is added on every call. It receives events only through
        // requirementsListener, the listener the shared watcher is built with.
        requirementsListeners.add(requirementsWatcherListener)

        downloadLock.withLock {
            // Only the first call builds a watcher, using the requirements from getRequirements,
            // which fall back to the service defaults while no watcher exists. Later calls return
            // the cached watcher whatever context they pass.
            return requirementsWatcher ?: RequirementsWatcherImpl(
                context.applicationContext,
                requirementsListener,
                getRequirements(),
            ).also {
                requirementsWatcher = it
            }
        }
    }

    private fun notifyRequirementsChanged(watcher: RequirementsWatcher, newState: Int) {
        requirementsListeners.forEach { it.onRequirementsStateChanged(watcher, newState) }
        requirementsCallback?.onRequirementsStateChanged(watcher, newState)
    }

    override fun getRequirements(): Requirements = requirementsWatcher?.requirements
        ?: BitmovinDownloadService.DEFAULT_REQUIREMENTS

    override fun setRequirements(requirements: Requirements, context: Context) {
        downloadLock.withLock {
            // Equal requirements leave the watcher untouched. Otherwise the old watcher is stopped
            // before it is replaced, and each manager's onRequirementsUpdated is called.
            if (requirements != requirementsWatcher?.requirements) {
                requirementsWatcher?.stop()
                requirementsWatcher = RequirementsWatcherImpl(context.applicationContext, requirementsListener, requirements)

                downloadManagers.values.forEach { it.onRequirementsUpdated() }
            }

            // The pool is resized to the current config on every call, even when the requirements
            // did not change.
            val offlineConfig = OfflineContentManager.getOfflineConfig()
            val downloadConcurrency = offlineConfig.maxSimultaneousSegmentDownloads

            // ThreadPoolExecutor rejects a core size above the maximum, so growing raises the
            // maximum first and shrinking lowers the core first. For example, going from 4 to 8
            // sets the maximum to 8 and then the core to 8, while going from 8 to 2 sets the core
            // to 2 and then the maximum to 2.
            if (downloadConcurrency > executor.maximumPoolSize) {
                executor.maximumPoolSize = downloadConcurrency
                executor.corePoolSize = downloadConcurrency
            } else {
                executor.corePoolSize = downloadConcurrency
                executor.maximumPoolSize = downloadConcurrency
            }
        }
    }

    private fun onSourceWarning(code: SourceWarningCode, message: String) {
        // Warnings are ignored by default.
    }

    /**
     * The registry key and the download index both come from OfflineContentHelper's download path;
     * absoluteFile only makes that path absolute.
     */
    private fun getDownloadDirectory(offlineContent: OfflineContent): File {
        val downloadPath = OfflineContentHelper.getDownloadPath(offlineContent)
        return File(downloadPath).absoluteFile
    }

    /**
     * Called only from getOrCreateDownloadManager, while the manager map's lock is held.
     */
    private fun createDownloadManager(
        offlineContent: OfflineContent,
        appContext: Context,
        userAgent: String,
        onSourceWarning: SourceWarningReporter,
    ) {
        val databaseProvider = DatabaseProvider(appContext)

        // The cache comes from CacheRegistry for a separate cache directory, while the download
        // index below is created for the download path.
        val cache = CacheRegistry.getOrCreateCache(OfflineContentHelper.getCacheDirectory(offlineContent), appContext)

        val userAgentDataSourceFactory = UserAgentDataSourceFactory(userAgent, null, onSourceWarning)
        val downloaderFactory = DownloaderFactory(
            offlineContent,
            cache,
            userAgentDataSourceFactory,
            executor,
        )
        val downloadIndexFactory = DownloadIndexFactory(
            databaseProvider,
            OfflineContentHelper.getDownloadPath(offlineContent),
        )

        // The policy, requirements provider and download limit are read per content from
        // OfflineContentHelper.
        val downloadManager = DownloadManagerFactory.create(
            appContext,
            downloadIndexFactory,
            downloaderFactory,
            OfflineContentHelper.getDownloadPolicy(offlineContent),
            OfflineContentHelper.getRequirementsProvider(offlineContent),
            OfflineContentHelper.getDownloadLimit(offlineContent),
        )

        downloadManagers[getDownloadDirectory(offlineContent)] = downloadManager

        // Every listener registered so far, the registry included, is attached to the new manager.
        synchronized(downloadListeners) {
            for (listener in downloadListeners) {
                downloadManager.addListener(listener)
            }
        }
    }
}
