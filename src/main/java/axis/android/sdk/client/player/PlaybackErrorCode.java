/*
 * Maps server playback error numbers to constants. A table keyed by number is filled once during
 * class initialisation. fromInt(8012) returns RATING_RESTRICTION, while an unlisted number such as
 * 8000 returns null. toString yields the number as text.
 */
package axis.android.sdk.client.player;

import android.util.SparseArray;

/**
 * Serverside errors (stream playback related)
 */
public enum PlaybackErrorCode {

    NO_MATCHED_FILES(8009),
    RATING_RESTRICTION(8012),
    INVALID_ENTITLEMENT(8007),
    NO_ENTITLEMENT(8001),
    CONCURRENCY_STREAM_CAP(100);

    private static final SparseArray<PlaybackErrorCode> lookup = new SparseArray<>();

    static {
        for (PlaybackErrorCode s : values()) {
            lookup.put(s.getValue(), s);
        }
    }

    private final int value;

    PlaybackErrorCode(int value) {
        this.value = value;
    }

    public static PlaybackErrorCode fromInt(int value) {
        return lookup.get(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
