/*
 * Marks a progressive track in the track state format. serialize writes only the header, version 0
 * and the name "progressive". PROGRESSIVE_DESERIALIZER rebuilds an empty instance, so the format
 * carries nothing for this type beyond that header. compareTo always returns 0, which makes every
 * instance equal when ordered.
 */
package com.bitmovin.player.core.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProgressiveSerializable implements TrackSerializable<ProgressiveSerializable> {
    private static final String SerializableName = "progressive";
    private static final int SerializableVersion = 0;

    public static Deserializer PROGRESSIVE_DESERIALIZER = new Deserializer(SerializableName, SerializableVersion) {
        @Override
        public TrackSerializable deserialize(final DataInputStream input, final int version) throws IOException {
            // Nothing more is read from input, because serialize writes no body after the header
            // that readSerializable has already consumed.
            return new ProgressiveSerializable();
        }
    };

    public ProgressiveSerializable() {
    }

    @Override
    public void serialize(DataOutputStream output) throws IOException {
        // The version goes before the name because readSerializable reads them in that order.
        output.writeInt(SerializableVersion);
        output.writeUTF(SerializableName);
    }

    @Override
    public int compareTo(final ProgressiveSerializable progressiveSerializable) {
        return 0;
    }
}
