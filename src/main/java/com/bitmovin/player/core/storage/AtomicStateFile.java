/*
 * Base class for one-value state files. Subclasses set file and atomicFile, and delete removes the
 * file through atomicFile.
 */
package com.bitmovin.player.core.storage;

import androidx.media3.common.util.AtomicFile;

import java.io.File;

public abstract class AtomicStateFile {
    AtomicFile atomicFile;
    File file;

    public void delete() {
        atomicFile.delete();
    }
}
