/*
 * Runs submitted tasks off the caller's thread through a background executor owned by each
 * instance.
 */
package uk.co.quarator.httpclient.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorWorker implements Worker {
    /**
     * One thread per instance, so tasks run one at a time in submission order.
     */
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void performTask(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static Worker defaultWorker() {
        return new ExecutorWorker();
    }
}
