/*
 * Implementations take the delay as an Interval, and cancel identifies the task by the same
 * Runnable instance.
 */
package uk.co.quarator.smpan.timing;

/**
 * Runs a task once after a delay, unless it is cancelled first.
 */
public interface DelayedExecutor {
    void executeAfterDelay(Runnable runnable, Interval delay);

    void cancel(Runnable runnable);
}
