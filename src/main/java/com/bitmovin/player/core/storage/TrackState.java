/*
 * One track's stored record, made of a track version and a TrackSerializable payload. write emits
 * record version 1, then the track version, then the payload's own header and body. read accepts
 * that layout and also record version 0, which has one extra boolean after the track version; that
 * boolean is read and thrown away before the payload is parsed.
 */
package com.bitmovin.player.core.storage;

import androidx.media3.exoplayer.offline.DownloadException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TrackState {
    private TrackSerializable trackSerializable;
    private int trackVersion;

    public TrackState(final TrackSerializable trackSerializable, final int trackVersion) {
        this.trackSerializable = trackSerializable;
        this.trackVersion = trackVersion;
    }

    public void setVersion(int trackVersion) {
        this.trackVersion = trackVersion;
    }

    public int getVersion() {
        return trackVersion;
    }


    public TrackSerializable getSerializable() {
        return trackSerializable;
    }

    public static TrackState read(InputStream input,
                                  TrackSerializable.Deserializer... deserializers) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(input);
        final int fileVersion = dataInputStream.readInt();
        final int trackVersion = dataInputStream.readInt();
        if (fileVersion == 0) {
            // Skipping the boolean in version 0 records keeps the stream aligned, so the payload's
            // version int is read next.
            dataInputStream.readBoolean();
        }
        final TrackSerializable serializable = readSerializable(dataInputStream, deserializers);
        return new TrackState(serializable, trackVersion);
    }

    public static final TrackSerializable readSerializable(DataInputStream input,
                                                           TrackSerializable.Deserializer... deserializers) throws IOException {
        int version = input.readInt();
        String name = input.readUTF();
        for (TrackSerializable.Deserializer d : deserializers) {
            // The first deserializer, in argument order, whose name is equal and whose version is
            // at least the stored version is used. For example, a stored "thumb" at version 0
            // matches THUMB_DESERIALIZER, but a stored version 1 matches no deserializer
            // registered at version 0.
            if (name.equals(d.name) && d.version >= version) {
                return d.deserialize(input, version);
            }
        }
        // No match throws DownloadException, an IOException, which aborts the caller's read.
        throw new DownloadException("No deserializer found for:" + name + ", " + version);
    }

    public static void write(TrackState state, OutputStream output) throws IOException {
        DataOutputStream dataOutputStream = new DataOutputStream(output);
        dataOutputStream.writeInt(1); // File Version
        dataOutputStream.writeInt(state.trackVersion);
        state.trackSerializable.serialize(dataOutputStream);
        // The stream is flushed but not closed, so the caller's stream stays open and the next
        // record can be written after this one.
        dataOutputStream.flush();
    }
}
