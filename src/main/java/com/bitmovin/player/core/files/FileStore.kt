/*
 * Wraps one file path with whole-file reads, writes and deletion.
 */
package com.bitmovin.player.core.files

import java.io.File

/**
 * Reads, writes and deletes the bytes of one file.
 */
class FileStore(private val file: File) {
    /** The file's bytes, or null when it does not exist. */
    fun read(): ByteArray? = if (file.exists()) file.readBytes() else null

    fun write(bytes: ByteArray) {
        // Creates any missing parent folders before writing, so a new path can be written.
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    fun delete(): Boolean = file.delete()
}
