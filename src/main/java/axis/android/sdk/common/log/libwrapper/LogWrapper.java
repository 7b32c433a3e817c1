/*
 * Logging interface with one pair of methods per level, from verbose to wtf, each with and without
 * a Throwable, plus a debug switch. This lets the logger be backed by any library.
 */
package axis.android.sdk.common.log.libwrapper;

/**
 * The logging library the logger writes through.
 */
public interface LogWrapper {

    /**
     * Each implementation decides which levels this switch silences.
     */
    void setDebugLogging(boolean isDebugLoggingEnabled);

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    void wtf(String tag, String msg);

    void wtf(String tag, String msg, Throwable throwable);
}
