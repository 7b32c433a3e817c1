/*
 * Uses a PeriodicExecutor to call run repeatedly. The running flag makes start and stop
 * idempotent, so the executor is told to start or stop this runnable only on a real change. Each
 * run forwards the latest progress held by its own cache.
 */
package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * While started, sends the last known progress to the provider once per interval.
 */
public final class StatisticsSenderPeriodicUpdater implements Runnable {
    private final AVStatisticsProvider avStatisticsProvider;
    private final Interval interval;
    private final PeriodicExecutor periodicExecutor;
    private final LastKnownProgress lastKnownProgress;
    private boolean running;

    public StatisticsSenderPeriodicUpdater(AVStatisticsProvider avStatisticsProvider, Interval interval,
                                           PeriodicExecutor periodicExecutor, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        this.interval = interval;
        this.periodicExecutor = periodicExecutor;
        // The progress cache subscribes to the bus here, so it never sees progress announced
        // before this object was built.
        this.lastKnownProgress = new LastKnownProgress(eventBus);
    }

    void start() {
        if (!running) {
            running = true;
            periodicExecutor.startRunning(this, interval);
        }
    }

    void stop() {
        if (running) {
            running = false;
            periodicExecutor.stopRunnable(this);
        }
    }

    @Override
    public void run() {
        MediaProgress progress = lastKnownProgress.get();
        // Before any progress has been announced there is nothing to send, so that tick is
        // skipped.
        if (progress != null) {
            avStatisticsProvider.updateProgress(progress);
        }
    }
}
