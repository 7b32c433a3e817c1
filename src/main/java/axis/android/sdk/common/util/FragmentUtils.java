/*
 * Reads typed values from a Fragment's arguments Bundle and returns a fallback when the Fragment
 * has no arguments at all. The fallback depends on the getter: null for objects,
 * ARGUMENT_DEFAULT_INT for int, ARGUMENT_DEFAULT_LONG or the caller's default for long, and the
 * caller's default for boolean.
 */
package axis.android.sdk.common.util;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Provides Utility methods for Fragment class
 */
public class FragmentUtils {
    /**
     * This is returned only when the Bundle is missing. A Bundle without the key gives Bundle's
     * own default of 0, so -1 means there are no arguments, not that the key is missing.
     */
    public static final int ARGUMENT_DEFAULT_INT = -1;
    public static final long ARGUMENT_DEFAULT_LONG = 0;

    private FragmentUtils() {
    }

    /**
     * Retrieves provided arguments
     */
    public static Parcelable getParcelableArg(Fragment fragment, String argName) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getParcelable(argName);
        }

        return null;
    }

    public static <T> T getParcelableArgAs(Fragment fragment, String argName) {
        // The cast is unchecked and erased, so a wrong T fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) getParcelableArg(fragment, argName);
    }

    public static Serializable getSerializableArg(Fragment fragment, String argName) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getSerializable(argName);
        }

        return null;
    }

    public static int getIntArg(Fragment fragment, String argName) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getInt(argName);
        }

        return ARGUMENT_DEFAULT_INT;
    }

    public static long getLongArg(Fragment fragment, String argName) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getLong(argName);
        }

        return ARGUMENT_DEFAULT_LONG;
    }

    /**
     * Unlike the two-argument overload, defaultValue covers both a missing Bundle and a missing
     * key.
     */
    public static long getLongArg(Fragment fragment, String argName, long defaultValue) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getLong(argName, defaultValue);
        }

        return defaultValue;
    }

    public static String getStringArg(Fragment fragment, String argName) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getString(argName);
        }

        return null;
    }

    /**
     * Gets the Boolean value associated with the given key if it exists or returns the default value.
     */
    public static boolean getBooleanArg(Fragment fragment, String key, boolean defaultVal) {
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getBoolean(key, defaultVal);
        }

        return defaultVal;
    }
}
