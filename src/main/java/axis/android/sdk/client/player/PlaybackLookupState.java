/*
 * Lists playback lookup states, each carrying an int that toString prints. Values repeat (several
 * are 0, 2 or 9), so a value cannot identify a state. The static table holds HttpResponseCode
 * constants keyed by their own values. fromInteger therefore returns an HttpResponseCode, not a
 * PlaybackLookupState.
 */
package axis.android.sdk.client.player;

import android.util.SparseArray;

import axis.android.sdk.client.base.network.HttpResponseCode;

public enum PlaybackLookupState {
    FILE_NOT_FOUND(2), PIN_REQUESTED(0), PLAYBACK_FILES_READY(0), ERROR_PIN_INCORRECT(2),
    ERROR_UNKNOWN(9), ERROR_NO_VALID_ENTITLEMENT(4),
    PLAYBACK_AUTHORISED(0), ITEM_PREPARED(0), DEVICE_IS_AUTHORISED(0),
    NEW_DEVICE_REGISTERED(0), PROMPT_DEREGISTER_DEVICE(0), DEVICE_REGISTRATION_LIMIT_REACHED(6),
    DEVICE_DEREGISTRATION_LIMIT_REACHED(0), DEVICE_REGISTRATION_ERROR(9),
    GEO_BLOCKED(1), CONCURRENCY_PLAYBACK_LIMIT_REACHED(5), TIMEOUT(8), OFFLINE(11);

    private final int value;

    private static final SparseArray<HttpResponseCode> lookup = new SparseArray<>();

    static {
        for (HttpResponseCode s : HttpResponseCode.values()) {
            lookup.put(s.getValue(), s);
        }
    }

    PlaybackLookupState(int value) {
        this.value = value;
    }

    /**
     * Returns null for a null argument or a number absent from the table.
     */
    public static HttpResponseCode fromInteger(Integer x) {
        if (x != null) {
            if (lookup.get(x) != null) {
                return lookup.get(x);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
