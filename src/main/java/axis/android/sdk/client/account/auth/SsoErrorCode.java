package axis.android.sdk.client.account.auth;

import android.util.SparseArray;

public enum SsoErrorCode {
    UNKNOWN(6000),
    ACCOUNT_NOT_LINKED(6001),
    INVALID_PROVIDER_TOKEN(6002),
    ACCOUNT_LINKED_ALREADY(6003),
    EMAIL_ADDRESS_NOT_FOUND(6004);

    /**
     * SparseArray keys by int without boxing; keys are the codes 6000 to 6004.
     */
    private static final SparseArray<SsoErrorCode> lookup = new SparseArray<>();

    static {
        for (SsoErrorCode s : SsoErrorCode.values()) {
            lookup.put(s.getValue(), s);
        }
    }

    private final int value;

    /**
     * Instantiates a new SsoErrorCode.
     *
     * @param value the integer representation of this SsoErrorCode
     */
    SsoErrorCode(int value) {
        this.value = value;
    }

    /**
     * From int.
     *
     * @param errorCodeValue the error code value
     * @return the SsoErrorCode
     */
    public static SsoErrorCode fromInt(int errorCodeValue) {
        // Returns null for any code not listed, including 6005; callers wanting UNKNOWN must map
        // null themselves.
        return lookup.get(errorCodeValue);
    }

    @Override
    public String toString() {
        // Renders the numeric code, e.g. "6001", not the constant name.
        return String.valueOf(this.value);
    }

    public int getValue() {
        return value;
    }
}
