/*
 * Callers get the load result of a thumbnail resource through a single suspending call, awaited
 * from a coroutine.
 */
package com.bitmovin.player.core.config

/**
 * Loads the data of a thumbnail resource (a WebVTT thumbnail file or an image) from its URL.
 */
internal interface SessionStore {
    suspend fun load(url: String): ThumbnailLoaderResult
}
