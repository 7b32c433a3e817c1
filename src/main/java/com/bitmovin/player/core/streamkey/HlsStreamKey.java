/*
 * HLS StreamKey that also holds a track index and writes itself as the int 1, the tag "hls", then
 * the group, stream and track indexes. reader, registered under "hls" at version 1, reads the
 * indexes back in the same order. Unlike the DASH key, it has no period index.
 */
package com.bitmovin.player.core.streamkey;

import androidx.media3.common.StreamKey;

import com.bitmovin.player.core.storage.TrackSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An HLS {@link StreamKey} that additionally carries a track index and can be serialized.
 *
 * @see StreamKey
 */
public class HlsStreamKey extends StreamKey implements TrackSerializable<StreamKey> {

  public static Deserializer reader =
      new Deserializer("hls", 1) {
        @Override
        public TrackSerializable deserialize(DataInputStream stream, int version)
            throws IOException {
          int groupIndex = stream.readInt();
          int streamIndex = stream.readInt();
          // A version 0 record lacks the trailing int, so the key is rebuilt with track index -1.
          int trackIndex = version > 0 ? stream.readInt() : -1;
          return new HlsStreamKey(groupIndex, streamIndex, trackIndex);
        }
      };
  private final int trackIndex;

  public HlsStreamKey(int groupIndex, int streamIndex, int trackIndex) {
    super(groupIndex, streamIndex);
    this.trackIndex = trackIndex;
  }

  @Override
  public void serialize(DataOutputStream stream) throws IOException {
    stream.writeInt(1);
    stream.writeUTF("hls");
    stream.writeInt(groupIndex);
    stream.writeInt(streamIndex);
    stream.writeInt(trackIndex);
  }
}
