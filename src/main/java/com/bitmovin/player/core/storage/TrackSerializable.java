/*
 * Contract for the per-track payloads stored in track state records. Each implementation writes
 * its own version and name header in serialize. A Deserializer registered under that name rebuilds
 * the payload when readSerializable finds a match.
 */
package com.bitmovin.player.core.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface TrackSerializable<K> extends Comparable<K> {

    void serialize(DataOutputStream output) throws IOException;

    abstract class Deserializer {

        public final String name;
        /**
         * This is the highest stored version the deserializer accepts; readSerializable matches it
         * when this value is at least the stored version.
         */
        public final int version;

        public Deserializer(String name, int version) {
            this.name = name;
            this.version = version;
        }

        /**
         * Receives the stream positioned just after the version and name header, together with the
         * stored version that was read.
         */
        public abstract TrackSerializable deserialize(DataInputStream input, int version) throws IOException;
    }
}
