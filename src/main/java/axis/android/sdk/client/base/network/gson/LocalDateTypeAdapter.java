/*
 * Converts Joda LocalDate values to and from ISO calendar-date strings with one formatter used for
 * both printing and parsing. JSON null maps to a null LocalDate and back, and any other token is
 * read as a string.
 */
package axis.android.sdk.client.base.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;

/**
 * Gson TypeAdapter for Joda LocalDate in the ISO-8601 yyyy-MM-dd form.
 */
public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {

    /**
     * Prints the date only, as year-month-day, with no time or zone.
     */
    private final DateTimeFormatter formatter = ISODateTimeFormat.date();

    public LocalDateTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, LocalDate date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            out.value(formatter.print(date));
        }
    }

    @Override
    public LocalDate read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            // The null token is consumed first so the reader can move on to the next value.
            return null;
        }
        // Text that does not fit the date format makes Joda throw IllegalArgumentException, not
        // IOException. A non-string token makes nextString fail.
        return formatter.parseLocalDate(in.nextString());
    }
}
