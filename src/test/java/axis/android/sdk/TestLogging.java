/*
 * Test helpers for SDK tests. init sends every SDK log call to standard output so the messages
 * appear in the test run. jwt builds an unsigned token string with chosen sub and exp claims,
 * which session and network tests use to get tokens whose expiry they control.
 */
package axis.android.sdk;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.log.DefaultLoggerInstance;
import axis.android.sdk.common.log.libwrapper.LogWrapper;

/**
 * Test helper: points the SDK logger at standard output.
 */
public final class TestLogging {

    private TestLogging() {
    }

    public static void init() {
        // Every level funnels into print with a one-letter tag, and wtf is printed as "A". The
        // debug-logging toggle is ignored, so all levels are always printed.
        AxisLogger.initialise(new DefaultLoggerInstance(new LogWrapper() {
            @Override
            public void setDebugLogging(boolean isDebugLoggingEnabled) {
            }

            @Override
            public void v(String tag, String msg) {
                print("V", tag, msg, null);
            }

            @Override
            public void v(String tag, String msg, Throwable throwable) {
                print("V", tag, msg, throwable);
            }

            @Override
            public void d(String tag, String msg) {
                print("D", tag, msg, null);
            }

            @Override
            public void d(String tag, String msg, Throwable throwable) {
                print("D", tag, msg, throwable);
            }

            @Override
            public void i(String tag, String msg) {
                print("I", tag, msg, null);
            }

            @Override
            public void i(String tag, String msg, Throwable throwable) {
                print("I", tag, msg, throwable);
            }

            @Override
            public void w(String tag, String msg) {
                print("W", tag, msg, null);
            }

            @Override
            public void w(String tag, String msg, Throwable throwable) {
                print("W", tag, msg, throwable);
            }

            @Override
            public void e(String tag, String msg) {
                print("E", tag, msg, null);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                print("E", tag, msg, throwable);
            }

            @Override
            public void wtf(String tag, String msg) {
                print("A", tag, msg, null);
            }

            @Override
            public void wtf(String tag, String msg, Throwable throwable) {
                print("A", tag, msg, throwable);
            }
        }), false);
    }

    /**
     * For example, level "W", tag "Api", message "timeout" and an exception print as "W/Api:
     * timeout " followed by the exception's toString. Without an exception the line ends at the
     * message.
     */
    private static void print(String level, String tag, String msg, Throwable throwable) {
        System.out.println(level + "/" + tag + ": " + msg + (throwable != null ? " " + throwable : ""));
    }

    /**
     * A JWT whose payload carries the given sub and exp claims, base64 in the standard alphabet.
     */
    public static String jwt(String sub, long expSeconds) {
        // The claims are spliced in without escaping. For example, jwt("Catalog", 100) gives the
        // payload {"sub":"Catalog","exp":100}, so a sub containing a quote would produce broken
        // JSON.
        String payload = "{\"sub\":\"" + sub + "\",\"exp\":" + expSeconds + "}";
        java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
        // The token's three dot-separated parts are the encoded header, the encoded payload and
        // the literal signature "sig". The standard encoder may add "=" padding.
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes())
                + "." + encoder.encodeToString(payload.getBytes()) + ".sig";
    }
}
