/*
 * Static holder for the app-wide logger. initialise must run first, because instance() throws
 * IllegalStateException until a logger has been set. initialise also sets the debug flag that
 * verbose and debug logging need.
 */
package axis.android.sdk.common.log;

public final class AxisLogger {
    private static DefaultLoggerInstance defaultLoggerInstance;

    private AxisLogger() {
    }


    public static void initialise(DefaultLoggerInstance defaultLoggerInstance,
                                  boolean isDebugLoggingEnabled) {
        AxisLogger.defaultLoggerInstance = defaultLoggerInstance;
        defaultLoggerInstance.setDebugLogging(isDebugLoggingEnabled);
    }

    public static Logger instance() {
        if (defaultLoggerInstance == null) {
            throw new IllegalStateException("No default log instance specified");
        }

        return defaultLoggerInstance;
    }
}
