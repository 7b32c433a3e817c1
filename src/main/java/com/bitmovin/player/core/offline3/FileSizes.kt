/*
 * Computes the size in bytes of a file, or of a whole directory tree, by walking it recursively.
 */
package com.bitmovin.player.core.offline3

import java.io.File

/**
 * Recursively compute size of file/directory in bytes
 */
fun File.calculateSize(): Long {
    return sizeOf(this)
}

private fun sizeOf(file: File): Long {
    return when {
        // A missing path counts as zero. A directory counts its own length plus the size of every
        // child, and skips its children when listFiles returns null.
        !file.exists() -> 0
        !file.isDirectory -> file.length()
        else -> {
            var size = file.length()
            val childs = file.listFiles()
            if (childs != null) for (child in childs) {
                size += sizeOf(child)
            }
            size
        }
    }
}
