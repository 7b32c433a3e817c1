/*
 * Each started task is wrapped in a Runnable that posts itself again, kept in a map keyed by the
 * caller's Runnable so that stopping can find the wrapper to remove from the Handler.
 */
package uk.co.quarator.smpan.timing;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs periodic tasks on the main thread, the first run one interval after starting.
 */
public final class HandlerPeriodicExecutor implements PeriodicExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps the caller's task to its current wrapper; a wrapper keeps repeating only while this
     * entry points at it.
     */
    private final Map<Runnable, Runnable> repeating = new HashMap<>();

    @Override
    public void startRunning(final Runnable runnable, final Interval interval) {
        // Starting a task that is already running stops its old wrapper first, so at most one
        // chain runs per task.
        stopRunnable(runnable);
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // Posts again only if this wrapper is still the current one, so a stop or restart
                // made inside runnable.run() ends this chain rather than leaving two running.
                if (repeating.get(runnable) == this) {
                    handler.postDelayed(this, interval.toMillis());
                }
            }
        };
        repeating.put(runnable, repeat);
        handler.postDelayed(repeat, interval.toMillis());
    }

    @Override
    public void stopRunnable(Runnable runnable) {
        Runnable repeat = repeating.remove(runnable);
        if (repeat != null) {
            handler.removeCallbacks(repeat);
        }
    }
}
