package axis.android.sdk.client.base.network.util;

import axis.android.sdk.common.log.AxisLogger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A new Gson is used on every call, so the custom Joda adapters from AxisRetrofit are not applied
 * here.
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";

    private JsonUtils() {
        // override for omit default constructor
    }

    /**
     * Serialize object to JSON string
     *
     * @param o object for String conversion
     * @param <T> object type
     * @return JSON string
     */
    public static <T> String serializeToJson(T o) {
        return new Gson().toJson(o);
    }

    /**
     * Deserialize of JSON string to Object<br/>
     * NOTE: Cannot be used to deserialize Generic Object
     *
     * @param value JSON string for deserialization
     * @param classType the class of T
     * @param <T> object type
     * @return instance of T
     */
    public static <T> T deserializeFromJson(String value, Class<T> classType) {
        T object = null;
        try {
            object = new Gson().fromJson(value, TypeToken.get(classType).getType());
        } catch (JsonSyntaxException e) {
            AxisLogger.instance().d(TAG, e.getMessage(), e);
        }
        return object;
    }

    /**
     * Deserialize of JSON string to the object.
     * It can be used for Generic Object which have a type. Example TypeToken.get(Foo.class).getType()
     *
     * @param value json string
     * @param type the Foo type
     * @param <T> the type of T
     * @return instance of T
     */
    public static <T> T deserializeFromJson(String value, Type type) {
        T object = null;
        try {
            object = new Gson().fromJson(value, type);
        } catch (JsonSyntaxException e) {
            AxisLogger.instance().d(TAG, e.getMessage(), e);
        }
        return object;
    }

    /**
     * Deserialize of JSON string to the object.
     * It can be used for Generic Object which have a type.
     * @param value json string
     * @param typeToken the Foo type. Example new TypeToken<Foo>(){} instead of (Foo)
     * @param <T> the type of T
     * @return instance of T
     */
    public static <T> T deserializeFromJson(String value, TypeToken typeToken) {
        T object = null;
        try {
            object = new Gson().fromJson(value, typeToken.getType());
        } catch (JsonSyntaxException e) {
            AxisLogger.instance().d(TAG, e.getMessage(), e);
        }
        return object;
    }
}
