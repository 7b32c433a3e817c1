/*
 * Stores a single download count as one int in a file written through AtomicFile. write never
 * stores zero and deletes the file instead. read returns 0 when the file is missing or unreadable,
 * so callers see a missing file, a deleted file and a count of zero the same way.
 */
package com.bitmovin.player.core.storage;

import androidx.media3.common.util.AtomicFile;
import androidx.media3.common.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class DownloadCountFile extends AtomicStateFile {

    public DownloadCountFile(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(file);
    }

    public void write(int downloadCount) throws IOException {
        if (downloadCount == 0) {
            delete();
            return;
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.startWrite());
            output.writeInt(downloadCount);
            atomicFile.endWrite(output);
            // Clearing output after endWrite turns the closeQuietly in finally into a no-op. If an
            // exception is thrown before this point, closeQuietly closes the half-written stream.
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }

    public int read() {
        // A missing file reads as 0, which matches write deleting the file for a count of zero.
        if (!file.exists())
            return 0;

        try (DataInputStream input = new DataInputStream(atomicFile.openRead())) {
            return input.readInt();
        } catch (IOException e) {
            // A read failure is only printed, and the method then falls through to return 0.
            e.printStackTrace();
        }
        return 0;
    }
}
