/*
 * Implementations stop a task by the same Runnable instance that started it.
 */
package uk.co.quarator.smpan.timing;

/**
 * Runs a task repeatedly, once per interval, until it is stopped.
 */
public interface PeriodicExecutor {
    void startRunning(Runnable runnable, Interval interval);

    void stopRunnable(Runnable runnable);
}
