package com.bitmovin.player.core.offline

import android.content.Context
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.bitmovin.player.core.database.DatabaseProvider
import java.io.File
import java.util.HashMap

/**
 * Holds a list of [SimpleCache] instances per folder, which can only be created once per folder.
 */
object CacheRegistry {
    private val cacheMap = HashMap<File, SimpleCache>()

    /**
     * Gets an existing cache for a folder or a new one if it doesn't exist.
     */
    @Synchronized
    fun getOrCreateCache(file: File, context: Context): SimpleCache {
        // A new SimpleCache is created only when no instance currently holds the folder lock;
        // otherwise the stored instance is reused.
        if (!SimpleCache.isCacheFolderLocked(file)) {
            cacheMap[file.absoluteFile] =
                SimpleCache(file, NoOpCacheEvictor(), DatabaseProvider(context))
        }

        // The unwrap assumes that a locked folder was locked by a cache stored here under the same
        // absolute path.
        return cacheMap[file.absoluteFile]!!
    }
}
