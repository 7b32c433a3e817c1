/*
 * Plugs Gson into Retrofit for both directions. Response bodies are parsed with the adapter Gson
 * has for the declared type, and parsing fails if any JSON is left over after the first value.
 * Request values are serialized through a JsonWriter into an in-memory okio Buffer and sent with a
 * fixed JSON media type. A response declared as String skips Gson entirely, while a request String
 * still goes through Gson.
 */
package axis.android.sdk.client.base.network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that writes request bodies as JSON with the given Gson and reads response
 * bodies with it; a body declared as String is handed over as the raw text.
 */
public class GsonCustomConverterFactory extends Converter.Factory {

    /**
     * Content type for every request body this factory makes. The UTF-8 charset here matches the
     * writer encoding used in requestBodyConverter.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public static GsonCustomConverterFactory create(Gson gson) {
        return new GsonCustomConverterFactory(gson);
    }

    private GsonCustomConverterFactory(Gson gson) {
        if (gson == null) {
            // Rejected at construction so both converters can use gson without null checks.
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type.equals(String.class)) {
            // The body is returned as raw text with no JSON decoding. A body of "abc" with its
            // quotes arrives as those five characters, quotes included.
            return ResponseBody::string;
        }
        // The adapter is looked up once, when Retrofit asks for the converter. After that it is
        // reused for every response of this type rather than fetched per call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            try {
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                Object result = adapter.read(jsonReader);
                // Any token left after the first complete value fails the conversion. For example,
                // {"a":1}{"b":2} is rejected instead of silently dropping the second object.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                // Closes the body on every path, including a parse failure or the leftover-content
                // error above.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> {
            Buffer buffer = new Buffer();
            // Writes UTF-8 into the buffer, matching the charset declared in MEDIA_TYPE. Requests
            // are not given special String handling, so a String value "abc" is sent as the JSON
            // literal "abc" with quotes.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter's pending characters into the buffer. Reading
            // the buffer before this could lose the tail of the JSON.
            jsonWriter.close();
            // readByteString drains the whole buffer, so the request body is an immutable copy of
            // exactly what was written.
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
