/*
 * Maps integer HTTP status codes to named constants through a SparseArray that the static block
 * fills once. fromInteger returns null for a null code or an unlisted one such as 502. The value
 * 9999 is not an HTTP status; NetworkUtils.getResponseCode uses it for codes that have no
 * constant.
 */
package axis.android.sdk.client.base.network;

import android.util.SparseArray;

public enum HttpResponseCode {

    BAD_REQUEST(400),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500),
    INVALID_ACCESS_TOKEN(401),
    FORBIDDEN(403),
    DEVICE_EXISTS(409),
    UNSUPPORTED_MEDIA_TYPE(415),
    SUCCESS_OK(200),
    SUCCESS_WITH_MESSAGE(204),
    UNIDENTIFIED_RESPONSE(9999),
    REMOVED(410),
    UNKNOWN_ERROR(520),
    HTTP_UNAVAILABLE_FOR_LEGAL_REASONS(451);

    private final int value;

    public static HttpResponseCode fromInteger(Integer templateValue) {
        if (templateValue != null && lookup.get(templateValue) != null) {
            return lookup.get(templateValue);
        }

        return null;
    }

    /**
     * Enum constants are created before this field and before the static block, so every constant
     * exists when the loop below fills the lookup.
     */
    private static final SparseArray<HttpResponseCode> lookup = new SparseArray<>();

    static {
        HttpResponseCode[] states = values();
        for (HttpResponseCode lang : states) {
            lookup.put(lang.getValue(), lang);
        }
    }

    HttpResponseCode(int code) {
        this.value = code;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
