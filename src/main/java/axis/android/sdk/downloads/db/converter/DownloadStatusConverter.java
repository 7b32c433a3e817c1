/*
 * Converts a DownloadStatus to and from JSON text with Gson so Room can store it in the
 * download_status column. A null status is stored as null, and a string that StringUtils.isNull
 * accepts reads back as null.
 */
package axis.android.sdk.downloads.db.converter;

import androidx.room.TypeConverter;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.downloads.model.DownloadStatus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DownloadStatusConverter {

    @TypeConverter
    public static String fromDownloadStatus(DownloadStatus downloadStatus) {
        if (downloadStatus == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<DownloadStatus>() {
            }.getType();
            return gson.toJson(downloadStatus, type);
        }
    }

    @TypeConverter
    public static DownloadStatus toDownloadStatus(String statusStr) {
        if (StringUtils.isNull(statusStr)) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<DownloadStatus>() {
            }.getType();
            // Gson builds the object from the JSON fields, so a stored string that is not valid
            // JSON throws here when the row is read.
            return gson.fromJson(statusStr, type);
        }
    }
}
