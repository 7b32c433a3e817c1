/*
 * Marks a thumbnail track in the track state format. serialize writes only version 0 and the name
 * "thumb". THUMB_DESERIALIZER returns a new empty instance, so no track data follows the header.
 * compareTo returns 0 for every pair of instances.
 */
package com.bitmovin.player.core.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ThumbSerializable implements TrackSerializable<ThumbSerializable> {
    private static final String SerializableName = "thumb";
    private static final int SerializableVersion = 0;

    public static Deserializer THUMB_DESERIALIZER = new Deserializer(SerializableName, SerializableVersion) {
        @Override
        public TrackSerializable deserialize(final DataInputStream input, final int version)
            throws IOException {
            // No bytes are consumed here, since serialize writes nothing after the version and
            // name.
            return new ThumbSerializable();
        }
    };

    public ThumbSerializable() {
    }

    @Override
    public void serialize(final DataOutputStream output) throws IOException {
        output.writeInt(SerializableVersion);
        output.writeUTF(SerializableName);
    }

    @Override
    public int compareTo(final ThumbSerializable thumbSerializable) {
        return 0;
    }
}
