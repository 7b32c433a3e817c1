package com.bitmovin.player.core.storage;

import androidx.media3.common.util.AtomicFile;
import androidx.media3.common.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Stores one DownloadState as its enum name in an atomic file.
 */
public class DownloadStateFile extends AtomicStateFile {

    public DownloadStateFile(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(file);
    }

    public void write(DownloadState downloadState) throws IOException {
        DataOutputStream output = null;
        try {
            // The name is written through AtomicFile, so a failed write leaves the previous file
            // intact.
            output = new DataOutputStream(atomicFile.startWrite());
            output.writeUTF(downloadState.name());
            atomicFile.endWrite(output);
            // Cleared after endWrite so the finally block does not close the stream a second time.
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }

    /**
     * A missing file reads as Resumable; an unreadable file also stays Resumable.
     */
    public DownloadState read() {
        DownloadState state = DownloadState.Resumable;

        if (!file.exists()) {
            return state;
        }

        try (DataInputStream input = new DataInputStream(atomicFile.openRead())) {
            // valueOf throws IllegalArgumentException for a stored name that no longer matches any
            // enum constant.
            state = DownloadState.valueOf(input.readUTF());
        } catch (IOException e) {
            // If the file exists but cannot be read, fall back to "resumable".
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            // An unknown state name is mapped to Suspended and written back to the file.
            try {
                state = DownloadState.Suspended;

                // Writing back replaces the unknown name so later reads see Suspended directly.
                write(state);
            } catch (IOException exception) {
                exception.printStackTrace();
            } finally {
                // Stay "suspended" even if writing the state back failed.
                state = DownloadState.Suspended;
            }
        }
        return state;
    }
}
