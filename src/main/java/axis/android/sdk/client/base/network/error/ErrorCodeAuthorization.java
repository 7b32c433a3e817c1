/*
 * Names the numeric authorization error codes 0 through 11. fromInt looks each code up in a
 * SparseArray that the static block fills once from values().
 */
package axis.android.sdk.client.base.network.error;

import android.util.SparseArray;

public enum ErrorCodeAuthorization {

    UNKNOWN(0),
    ACCESS_TOKEN_EXPIRED(1),
    ACCOUNT_LOCKED(2),
    ACCOUNT_DISABLED(3),
    INVALID_ACCESS_TOKEN_TYPE(4),
    INVALID_ACCESS_TOKEN_SCOPE(5),
    ACCESS_TO_RESOURCE_DENIED(6),
    ACCESS_TO_CONTENT_DENIED(7),
    ACCOUNT_CONFIRMATION_PENDING(8),
    PROFILE_LOCKED(9),
    PROFILE_DISABLED(10),
    ACCOUNT_NOT_EXIST(11);
    private static final SparseArray<ErrorCodeAuthorization> lookup = new SparseArray<>();
    static {
        for (ErrorCodeAuthorization errorCode : ErrorCodeAuthorization.values()) {
            lookup.put(errorCode.getValue(), errorCode);
        }
    }

    private final int value;
    ErrorCodeAuthorization(int errorCode) {
        this.value = errorCode;
    }

    /**
     * Returns null for any code that has no constant, such as 12 or -1, so callers must check for
     * null.
     */
    public static ErrorCodeAuthorization fromInt(int errorCodeInt) {
        return lookup.get(errorCodeInt);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
