/*
 * Runs submitted work on one background thread per instance, so runnables execute one at a time,
 * in the order they were submitted.
 */
package uk.co.quarator.mediaselector.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorThreader implements Threader {
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void inBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    /**
     * Each call creates another instance, and with it another background thread.
     */
    public static Threader defaultThreader(){
        return new ExecutorThreader();
    }
}
