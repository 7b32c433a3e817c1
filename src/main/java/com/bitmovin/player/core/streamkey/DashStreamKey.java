/*
 * Media3 StreamKey for DASH, extended with a track index and a binary form. serialize writes the
 * int 1 and the tag "dash", followed by the period, group, stream and track indexes. reader is
 * registered under the same tag and version.
 */
package com.bitmovin.player.core.streamkey;

import androidx.media3.common.StreamKey;

import com.bitmovin.player.core.storage.TrackSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A DASH {@link StreamKey} that additionally carries a track index and can be serialized.
 *
 * @see StreamKey
 */
public class DashStreamKey extends StreamKey implements TrackSerializable<StreamKey> {

  public static Deserializer reader =
      new Deserializer("dash", 1) {
        @Override
        public TrackSerializable deserialize(DataInputStream stream, int version)
            throws IOException {
          int periodIndex = stream.readInt();
          int groupIndex = stream.readInt();
          int streamIndex = stream.readInt();
          // Streams written at version 0 hold only three ints, so the track index is not read and
          // defaults to -1. Version 1 streams carry it as a fourth int.
          int trackIndex = version > 0 ? stream.readInt() : -1;
          return new DashStreamKey(periodIndex, groupIndex, streamIndex, trackIndex);
        }
      };
  private final int trackIndex;

  public DashStreamKey(int periodIndex, int groupIndex, int streamIndex, int trackIndex) {
    super(periodIndex, groupIndex, streamIndex);
    this.trackIndex = trackIndex;
  }

  @Override
  public void serialize(DataOutputStream stream) throws IOException {
    // The version and tag written here must stay equal to those given to reader, and the field
    // order must match deserialize.
    stream.writeInt(1);
    stream.writeUTF("dash");
    stream.writeInt(periodIndex);
    stream.writeInt(groupIndex);
    stream.writeInt(streamIndex);
    stream.writeInt(trackIndex);
  }
}
