/*
 * Static switches and entry points for reporting bad input and errors. Nothing happens unless
 * DEBUG_ENABLED is set; then THROW_ON_ERROR decides whether a problem becomes an exception or an
 * error line logged under the ECHO tag. The label cleanser and JSON parser send their problems
 * here, so turning on throwing makes those callers throw in debug mode.
 */
package uk.co.quarator.echo.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import uk.co.quarator.echo.enumerations.EchoDebugLevel;

public final class EchoDebug {
    /**
     * Threshold for log(): a message passes when its level's ordinal is at or above this one's, so
     * the enum's declaration order sets severity.
     */
    public static EchoDebugLevel level = EchoDebugLevel.ERROR;
    public static boolean DEBUG_ENABLED = false;
    private static boolean THROW_ON_ERROR = false;
    private static final String ECHO_TAG = "ECHO";

    private EchoDebug() { }

    /**
     * Switches on debug that throws exceptions for malformed events
     */
    public static void enable() {
        DEBUG_ENABLED = true;
    }

    /**
     * Switches off debug that throws exceptions for malformed events
     */
    public static void disable() {
        DEBUG_ENABLED = false;
    }

    /**
     * Whether to throw exceptions on errors or just log them.
     *
     * @param throwOnError exceptions thrown if true
     */
    public static void setThrowExceptionOnError(boolean throwOnError) {
        THROW_ON_ERROR = throwOnError;
    }

    /**
     * Unlike the other reporters, this throws whenever debug is enabled, whatever THROW_ON_ERROR
     * says.
     */
    public static void reportError(String message) {
        if (!DEBUG_ENABLED) {
            return;
        }

        throw new RuntimeException(ECHO_TAG + ": " + message);
    }

    public static void reportError(RuntimeException e, boolean throwExceptionOnError) {
        if (!DEBUG_ENABLED) {
            return;
        }

        if (THROW_ON_ERROR) {
            throw e;
        } else {
           // The stack trace is printed into a string so that one Log.e call carries all of it.
           StringWriter errors = new StringWriter();
           e.printStackTrace(new PrintWriter(errors));

           Log.e(ECHO_TAG, errors.toString());
        }
    }

    public static void log(EchoDebugLevel logLevel, String message, Throwable t) {
        if (!DEBUG_ENABLED) {
            return;
        }

        if (logLevel.ordinal() >= level.ordinal()) {
            // Every message that passes is logged at error priority whatever its own level, and
            // only ERROR-level messages can throw.
            Log.e(ECHO_TAG, message);
            if (THROW_ON_ERROR && logLevel == EchoDebugLevel.ERROR) {
                throw new RuntimeException(ECHO_TAG + ": " + message);
            }
        }
    }

    public static void reportArgumentError(String message) {
        if (!DEBUG_ENABLED) {
            return;
        }

        if (THROW_ON_ERROR) {
            throw new IllegalArgumentException("ECHO: " + message);
        } else {
            Log.e(ECHO_TAG, message);
        }
    }
}
