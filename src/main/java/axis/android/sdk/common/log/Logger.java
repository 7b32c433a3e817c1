/*
 * Logging contract with levels v, d, i, w, e and wtf. Each level has tag-message-throwable,
 * tag-message and message-only forms, and w, e and wtf also take message with throwable.
 * setDebugLogging switches debug output, and printInfoLog writes one info line.
 */
package axis.android.sdk.common.log;

public interface Logger {
    void setDebugLogging(boolean isDebugLoggingEnabled);
    void v(String tag, String msg, Throwable throwable);
    void v(String tag, String msg);
    void v(String msg);

    void d(String tag, String msg, Throwable throwable);
    void d(String tag, String msg);
    void d(String msg);

    void i(String tag, String msg, Throwable throwable);
    void i(String tag, String msg);
    void i(String msg);
    void printInfoLog(String tag, String content);

    void w(String tag, String msg, Throwable throwable);
    void w(String msg, Throwable t);
    void w(String tag, String msg);
    void w(String msg);

    void e(String tag, String msg, Throwable throwable);
    void e(String msg, Throwable t);
    void e(String tag, String msg);
    void e(String msg);

    void wtf(String tag, String msg, Throwable throwable);
    void wtf(String msg, Throwable t);
    void wtf(String tag, String msg);
    void wtf(String msg);
}
