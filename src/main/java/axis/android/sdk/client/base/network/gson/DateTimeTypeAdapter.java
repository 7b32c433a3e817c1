/*
 * Converts Joda DateTime values to and from JSON strings using a single formatter. That formatter
 * pairs an ISO printer with a more lenient ISO parser, so input need not match output exactly.
 * JSON null maps to a null DateTime in both directions.
 */
package axis.android.sdk.client.base.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;

/**
 * Gson TypeAdapter for Joda DateTime: ISO-8601 date-time out, ISO-8601 date with optional time in.
 */
public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {

    /**
     * Printing always writes the full ISO date-time with milliseconds and offset. Parsing also
     * accepts a bare date; missing time fields come out as zero, so a date alone becomes midnight.
     */
    private final DateTimeFormatter formatter = new DateTimeFormatterBuilder()
            .append(ISODateTimeFormat.dateTime().getPrinter(), ISODateTimeFormat.dateOptionalTimeParser().getParser())
            .toFormatter();

    public DateTimeTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, DateTime date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            out.value(formatter.print(date));
        }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            // Consumes the null token before returning, so the reader is positioned at the next
            // value.
            return null;
        }
        // A string the parser cannot read makes Joda throw IllegalArgumentException, not
        // IOException, so the error escapes as a runtime exception.
        return formatter.parseDateTime(in.nextString());
    }
}
