/*
 * Builds a new TrackStateStore backed by the given file on each call.
 */
package com.bitmovin.player.core.storage

import java.io.File

object FileStorageFactory {

    fun createStorage(file: File): TrackStateStore {
        return TrackStateStore(file)
    }
}
