/*
 * Implements Logger by sending every overload to one internal method per level, which passes its
 * arguments to internalLog. internalLog fixes up the tag, adds a source link to the message while
 * debug logging is on, and calls the LogWrapper method with or without the throwable. Verbose and
 * debug require setDebugLogging to have been called and are dropped while it is off. Info, warn,
 * error and wtf always log.
 */
package axis.android.sdk.common.log;

import android.os.Build;
import android.util.Log;

import axis.android.sdk.common.log.libwrapper.LogWrapper;
import axis.android.sdk.common.objects.Tuple3;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.objects.functional.Action3;
import axis.android.sdk.common.util.Preconditions;

public class DefaultLoggerInstance implements Logger {
    private static final String DEFAULT_TAG_AXIS = "axis.android.sdk";
    /**
     * This is the stack index passed to LogUtils.getAndroidStudioSourceLink. The call chain of
     * public method, level method, internalLog and validateMessage has a fixed depth, so changing
     * that chain changes which frame the index refers to.
     */
    private static final int AXIS_LOGGER_CALL_STACK_INDEX = 5;
    /**
     * Tags longer than 23 characters are cut only below API level N.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private final LogWrapper logWrapper;

    /**
     * null means setDebugLogging has not been called yet. internalV and internalD check for that.
     */
    private Boolean debugLoggingEnabled;

    public DefaultLoggerInstance(LogWrapper logWrapper) {
        this.logWrapper = logWrapper;
        debugLoggingEnabled = null;
    }

    @Override
    public void setDebugLogging(boolean isDebugLoggingEnabled) {
        this.debugLoggingEnabled = isDebugLoggingEnabled;
        // The flag is stored here and also passed to the wrapper.
        this.logWrapper.setDebugLogging(debugLoggingEnabled);
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        internalV(tag, msg, throwable);
    }

    @Override
    public void v(String tag, String msg) {
        internalV(tag, msg, null);
    }

    @Override
    public void v(String msg) {
        internalV(null, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        internalD(tag, msg, throwable);
    }

    @Override
    public void d(String tag, String msg) {
        internalD(tag, msg, null);
    }

    @Override
    public void d(String msg) {
        internalD(null, msg, null);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        internalI(tag, msg, throwable);
    }

    @Override
    public void i(String tag, String msg) {
        internalI(tag, msg, null);
    }

    @Override
    public void i(String msg) {
        internalI(null, msg, null);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        internalW(tag, msg, throwable);
    }

    @Override
    public void w(String msg, Throwable t) {
        internalW(null, msg, t);
    }

    @Override
    public void w(String tag, String msg) {
        internalW(tag, msg, null);
    }

    @Override
    public void w(String msg) {
        internalW(null, msg, null);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        internalE(tag, msg, throwable);
    }

    @Override
    public void e(String msg, Throwable t) {
        internalE(null, msg, t);
    }

    @Override
    public void e(String tag, String msg) {
        internalE(tag, msg, null);
    }

    @Override
    public void e(String msg) {
        internalE(null, msg, null);
    }

    @Override
    public void wtf(String tag, String msg, Throwable throwable) {
        internalWtf(tag, msg, throwable);
    }

    @Override
    public void wtf(String msg, Throwable t) {
        internalWtf(null, msg, t);
    }

    @Override
    public void wtf(String tag, String msg) {
        internalWtf(tag, msg, null);
    }

    @Override
    public void wtf(String msg) {
        internalWtf(null, msg, null);
    }

    @Override
    public void printInfoLog(String tag, String content) {
        // Calls android.util.Log.i directly, bypassing the wrapper. The tag is not cut and no
        // source link is added; only a null or empty tag is replaced by the default.
        Log.i(tag == null || tag.isEmpty() ? DEFAULT_TAG_AXIS : tag, content);
    }

    /**
     * The simple name can be longer than 23 characters. validateTag then cuts it on older API
     * levels.
     */
    public static String getTagFromClassName(Class className) {
        return className.getSimpleName();
    }

    private String validateTag(String tag) {
        if (tag == null || tag.isEmpty()) {
            return DEFAULT_TAG_AXIS;
        }

        // For example, a 30-character tag on API 23 keeps its first 23 characters, while on API 24
        // and later it is kept whole.
        if (tag.length() > MAX_LOG_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return tag.substring(0, MAX_LOG_TAG_LENGTH);
        } else {
            return tag;
        }
    }


    private String validateMessage(String message, boolean shouldAddAsAndroidStudioLink) {
        return shouldAddAsAndroidStudioLink
                ? message + LogUtils.getAndroidStudioSourceLink(AXIS_LOGGER_CALL_STACK_INDEX)
                : message;
    }

    // region logging methods

    private void internalV(String tag, String msg, Throwable throwable) {
        // Fails through Preconditions.checkNotNull when setDebugLogging has never been called, so
        // verbose logging cannot run before configuration.
        Preconditions.checkNotNull(debugLoggingEnabled,
                "please call setDebugLogging() before logging any verbose message - v()");

        // Unboxing is safe here only because of the null check above.
        if (debugLoggingEnabled) {
            internalLog(Tuple3.create(tag, msg, throwable),
                    logWrapper::v,
                    logWrapper::v);
        }
    }

    private void internalD(String tag, String msg, Throwable throwable) {
        Preconditions.checkNotNull(debugLoggingEnabled,
                "please call setDebugLogging() before logging any debug message - d()");

        if (debugLoggingEnabled) {
            internalLog(Tuple3.create(tag, msg, throwable),
                    logWrapper::d,
                    logWrapper::d);
        }
    }

    private void internalI(String tag, String msg, Throwable throwable) {
        // Info, warn, error and wtf skip the debug gate and the null check, so they work before
        // setDebugLogging. Their messages get no link until debug logging is on.
        internalLog(Tuple3.create(tag, msg, throwable),
                logWrapper::i,
                logWrapper::i);
    }

    private void internalW(String tag, String msg, Throwable throwable) {
        internalLog(Tuple3.create(tag, msg, throwable),
                logWrapper::w,
                logWrapper::w);
    }

    private void internalE(String tag, String msg, Throwable throwable) {
        internalLog(Tuple3.create(tag, msg, throwable),
                logWrapper::e,
                logWrapper::e);
    }

    private void internalWtf(String tag, String msg, Throwable throwable) {
        internalLog(Tuple3.create(tag, msg, throwable),
                logWrapper::wtf,
                logWrapper::wtf);
    }

    private void internalLog(Tuple3<String, String, Throwable> parameters,
                             Action3<String, String, Throwable> logMethodWithThrowable,
                             Action2<String, String> logMethod) {
        String tag = validateTag(parameters.getItem1());
        // The null-safe test is needed because this path can run before setDebugLogging has set
        // the flag.
        String msg = validateMessage(parameters.getItem2(), debugLoggingEnabled != null && debugLoggingEnabled);

        // The variant with a throwable is chosen only when one is present. Otherwise the
        // two-argument method reference is called.
        if (parameters.getItem3() != null) {
            logMethodWithThrowable.call(tag, msg, parameters.getItem3());
        } else {
            logMethod.call(tag, msg);
        }
    }

    // endregion
}
