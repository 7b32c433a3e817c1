/*
 * SmoothStreaming StreamKey with an extra track index and a binary form. serialize emits the int
 * 1, the tag "smooth", then the group, stream and track indexes. reader, registered with tag
 * "smooth" and version 1, reads the indexes back in that order.
 */
package com.bitmovin.player.core.streamkey;

import androidx.media3.common.StreamKey;

import com.bitmovin.player.core.storage.TrackSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A SmoothStreaming {@link StreamKey} that additionally carries a track index and can be
 * serialized.
 *
 * @see StreamKey
 */
public class SmoothStreamKey extends StreamKey implements TrackSerializable<StreamKey> {

  public static Deserializer reader =
      new Deserializer("smooth", 1) {
        @Override
        public TrackSerializable deserialize(DataInputStream stream, int version)
            throws IOException {
          int groupIndex = stream.readInt();
          int streamIndex = stream.readInt();
          // Only records at version 1 or higher contain the track index; older ones yield -1.
          int trackIndex = version > 0 ? stream.readInt() : -1;
          return new SmoothStreamKey(groupIndex, streamIndex, trackIndex);
        }
      };
  private final int trackIndex;

  public SmoothStreamKey(int groupIndex, int streamIndex, int trackIndex) {
    super(groupIndex, streamIndex);
    this.trackIndex = trackIndex;
  }

  @Override
  public void serialize(DataOutputStream stream) throws IOException {
    // Changing the leading version or the field order requires the same change in deserialize and
    // in the version passed to reader.
    stream.writeInt(1);
    stream.writeUTF("smooth");
    stream.writeInt(groupIndex);
    stream.writeInt(streamIndex);
    stream.writeInt(trackIndex);
  }
}
