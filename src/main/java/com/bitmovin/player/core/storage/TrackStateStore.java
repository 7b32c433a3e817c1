/*
 * Saves and loads an array of TrackState records in one file through AtomicFile. The layout is a
 * store version 0 and a record count, followed by each record as TrackState.write produces it.
 * read parses the same sequence with the deserializers it is given. An empty array is represented
 * by having no file at all.
 */
package com.bitmovin.player.core.storage;

import androidx.media3.common.util.AtomicFile;
import androidx.media3.common.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TrackStateStore {
    private final AtomicFile atomicFile;
    private final File file;

    public TrackStateStore(File file) {
        this.file = file;
        this.atomicFile = new AtomicFile(file);
    }

    public TrackState[] read(TrackSerializable.Deserializer... deserializers) throws IOException {
        if (!file.exists()) {
            // A missing file reads as no tracks, which matches write deleting the file for an
            // empty array.
            return new TrackState[]{};
        }
        try (DataInputStream input = new DataInputStream(atomicFile.openRead())) {
            int fileVersion = input.readInt();
            // Only store versions of 0 or below pass this check; any larger version throws before
            // any record is read.
            if (fileVersion > 0) {
                throw new IOException("Unsupported track state file version: " + fileVersion);
            }
            int trackCount = input.readInt();
            // The count comes straight from the file and sizes the array; a negative count makes
            // the array creation throw NegativeArraySizeException.
            final TrackState[] trackStates = new TrackState[trackCount];
            for (int i = 0; i < trackCount; i++) {
                // Records are read one after another from the same stream, so an exception from
                // any record, such as a missing deserializer, aborts the whole read.
                // try-with-resources still closes the stream when that happens.
                trackStates[i] = TrackState.read((InputStream) input, deserializers);
            }
            return trackStates;
        }
    }

    public void write(TrackState... trackStates) throws IOException {
        if (trackStates.length == 0) {
            atomicFile.delete();
            return;
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(atomicFile.startWrite());
            output.writeInt(0); //File version
            output.writeInt(trackStates.length);
            for (TrackState trackState : trackStates) {
                TrackState.write(trackState, output);
            }
            atomicFile.endWrite(output);
            // Clearing output stops closeQuietly from touching the stream once endWrite has
            // completed the write.
            output = null;
        } finally {
            Util.closeQuietly(output);
        }
    }

    public File getFile() {
        // Builds a new File from the absolute path, so callers get an absolute path even if the
        // store was created with a relative one.
        return new File(file.getAbsolutePath());
    }
}
