/*
 * Abstraction for running a task, leaving the choice of thread to implementations.
 */
package uk.co.quarator.httpclient.threading;

public interface Worker {
    void performTask(Runnable runnable);
}
