/*
 * Each LogWrapper method sets a tag on Timber and logs at the same level. In the throwable forms
 * the arguments are swapped, because Timber takes the throwable first. Timber's tag applies only
 * to the next log call on the calling thread, so the tag and the log stay in one expression.
 */
package axis.androidtv.sdk.app.utils.log;

import axis.android.sdk.common.log.libwrapper.LogWrapper;

import timber.log.Timber;

/**
 * The app's log output for the SDK logger: every message goes to Timber under the given tag.
 * The SDK logger decides what is logged (verbose and debug only with debug logging on); this
 * wrapper plants Timber's debug tree (log cat) once per process so that what it passes on is
 * written.
 */
public class TimberLog implements LogWrapper {

    public TimberLog() {
        // Checking treeCount stops a second instance from planting another DebugTree, which would
        // print every message twice. If any tree was planted elsewhere before this, none is added.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    @Override
    public void setDebugLogging(boolean isDebugLoggingEnabled) {
        // Filtering by level is done by the SDK logger; every tree stays planted.
    }

    @Override
    public void v(String tag, String msg) {
        Timber.tag(tag).v(msg);
    }

    @Override
    public void v(String tag, String msg, Throwable throwable) {
        Timber.tag(tag).v(throwable, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        Timber.tag(tag).d(throwable, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Timber.tag(tag).i(msg);
    }

    @Override
    public void i(String tag, String msg, Throwable throwable) {
        Timber.tag(tag).i(throwable, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Timber.tag(tag).w(msg);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        Timber.tag(tag).w(throwable, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        Timber.tag(tag).e(throwable, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        // Timber logs wtf at the ASSERT priority.
        Timber.tag(tag).wtf(msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable throwable) {
        Timber.tag(tag).wtf(throwable, msg);
    }
}
