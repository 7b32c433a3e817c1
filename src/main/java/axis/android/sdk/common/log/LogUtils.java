/*
 * Builds a file-and-line suffix for log messages by reading one frame of a freshly created
 * Throwable's stack.
 */
package axis.android.sdk.common.log;

/**
 * Helpers for log messages.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * A link to the source line of the given stack frame, as " (File.java:42)", which Android
     * Studio's logcat makes clickable. Frame 0 is this method. Empty when the stack is shallower.
     */
    public static String getAndroidStudioSourceLink(int callStackIndex) {
        // The new Throwable captures the current thread's stack at this point.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (callStackIndex < 0 || callStackIndex >= stackTrace.length) {
            return "";
        }
        StackTraceElement element = stackTrace[callStackIndex];
        // getFileName can be null for frames without source information, which gives "
        // (null:...)".
        return " (" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
}
