package uk.co.quarator.smpan.stats.av;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.StatePaused;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Reports a pause at the last progress passed on by ProgressUpdate; progress itself reaches the
 * provider through the periodic updater.
 */
public final class TrackPaused implements EventBus.Consumer<StatePaused> {
    private final AVStatisticsProvider avStatisticsProvider;
    private MediaProgress lastProgress = MediaProgress.zero();

    public TrackPaused(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.register(StatePaused.class, this);
    }

    void progress(MediaProgress mediaProgress) {
        lastProgress = mediaProgress;
    }

    @Override
    public void invoke(StatePaused state) {
        avStatisticsProvider.trackPaused(lastProgress);
    }
}
