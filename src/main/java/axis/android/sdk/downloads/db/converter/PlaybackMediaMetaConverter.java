/*
 * Serializes PlaybackMediaMeta to JSON with Gson for the playback_media_meta column and parses it
 * back when rows are read. A null object is stored as null, and a string that StringUtils.isNull
 * accepts reads back as null.
 */
package axis.android.sdk.downloads.db.converter;

import androidx.room.TypeConverter;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.common.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PlaybackMediaMetaConverter {

    @TypeConverter
    public static String fromPlaybackMediaMeta(PlaybackMediaMeta playbackMediaMeta) {
        if (playbackMediaMeta == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<PlaybackMediaMeta>() {
            }.getType();
            return gson.toJson(playbackMediaMeta, type);
        }
    }

    @TypeConverter
    public static PlaybackMediaMeta toPlaybackMediaMeta(String playbackMediaMetaStr) {
        if (StringUtils.isNull(playbackMediaMetaStr)) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<PlaybackMediaMeta>() {
            }.getType();
            // The TypeToken tells Gson the target type, and JSON fields that have no matching
            // field in the class are skipped.
            return gson.fromJson(playbackMediaMetaStr, type);
        }
    }

}
