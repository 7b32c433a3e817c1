/*
 * Wraps the given file in a new FileStore on every call.
 */
package com.bitmovin.player.core.files

import java.io.File

fun create(file: File): FileStore {
    return FileStore(file)
}
