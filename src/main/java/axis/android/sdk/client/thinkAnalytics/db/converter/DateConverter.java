/*
 * Type converters that Room applies to Date fields, mapping them to and from a nullable Long
 * column.
 */
package axis.android.sdk.client.thinkAnalytics.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room stores a Date as its milliseconds since the epoch; null stays null.
 */
public class DateConverter {

    @TypeConverter
    public static Long fromDate(Date date) {
        // For example, a Date 1000 ms after the epoch is stored as 1000.
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
