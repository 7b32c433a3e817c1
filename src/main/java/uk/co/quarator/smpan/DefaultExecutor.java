/*
 * Executor that posts each task to a Handler on the main Looper, so tasks run later and in posting
 * order on the main thread, even when execute is called from the main thread itself.
 */
package uk.co.quarator.smpan;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each task on the main thread.
 */
final class DefaultExecutor implements Executor {
    /**
     * Bound to the main looper when the object is built, whichever thread builds it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
