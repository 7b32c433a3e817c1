/*
 * Both methods use one Handler on the main looper, so tasks run on the main thread and cancel
 * removes every pending post of that Runnable instance.
 */
package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed tasks on the main thread.
 */
public final class HandlerDelayedExecutor implements DelayedExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void executeAfterDelay(Runnable runnable, Interval delay) {
        handler.postDelayed(runnable, delay.toMillis());
    }

    @Override
    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
