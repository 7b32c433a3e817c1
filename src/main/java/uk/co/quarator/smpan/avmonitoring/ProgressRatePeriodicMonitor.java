/*
 * Checks playback speed by counting progress updates rather than timing them. After a fixed number
 * of updates, it compares how far the position moved with the checking interval scaled by the
 * rate. The playing callbacks, the rate callback and a seek event from the bus all reset the
 * measurement, so each check covers one unbroken stretch at a single rate. The error listener is
 * optional; the check runs even when none is set.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.SeekEvent;
import uk.co.quarator.smpan.media.errors.ProgressRateError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.PlaybackRate;
import uk.co.quarator.smpan.timing.Interval;

/**
 * While playing, compares how far the position moved over each checking interval (counted in
 * progress updates) with how far it should have moved at the current playback rate, and reports a
 * ProgressRateError when the two differ by more than the error margin. Leaving playing, or a seek,
 * starts a new measurement.
 */
public class ProgressRatePeriodicMonitor implements SMPObservable.PlayerState.Playing,
        SMPObservable.ProgressListener, SMPObservable.PlaybackRateListener {

    public interface ProgressRateErrorListener {
        void progressRateError(SMPError smpError);
    }

    private final long checkingIntervalMillis;
    private final int updatesPerCheck;
    private final int errorMarginPercentage;
    private float playbackRate = 1.0f;
    private boolean playing;
    private MediaProgress measurementStart;
    private int updatesSinceStart;
    private ProgressRateErrorListener progressRateErrorListener;
    private final EventBus.Consumer<SeekEvent> seekConsumer;

    public ProgressRatePeriodicMonitor(Interval checkingInterval, Interval progressUpdateInterval,
                                       Integer errorMarginPercentage, EventBus eventBus) {
        this.checkingIntervalMillis = checkingInterval.toMillis();
        // Number of progress updates that make up one check, never below one. For example, a 10 s
        // checking interval with 1 s updates gives 10, while 500 ms with 1 s updates gives 0,
        // which is raised to 1.
        this.updatesPerCheck = (int) Math.max(1, checkingInterval.toMillis() / progressUpdateInterval.toMillis());
        this.errorMarginPercentage = errorMarginPercentage;
        seekConsumer = new EventBus.Consumer<SeekEvent>() {
            @Override
            public void invoke(SeekEvent event) {
                restartMeasurement();
            }
        };
        eventBus.register(SeekEvent.class, seekConsumer);
    }

    void setProgressRateErrorListener(ProgressRateErrorListener progressRateErrorListener) {
        this.progressRateErrorListener = progressRateErrorListener;
    }

    @Override
    public void playing() {
        playing = true;
        restartMeasurement();
    }

    @Override
    public void leavingPlaying() {
        playing = false;
        restartMeasurement();
    }

    @Override
    public void playbackRateChanged(PlaybackRate rate) {
        playbackRate = rate.getRate();
        restartMeasurement();
    }

    @Override
    public void progress(MediaProgress mediaProgress) {
        if (!playing) {
            return;
        }
        // The first update after a reset only marks the start, so a check needs updatesPerCheck
        // further updates after it.
        if (measurementStart == null) {
            measurementStart = mediaProgress;
            updatesSinceStart = 0;
            return;
        }
        updatesSinceStart++;
        if (updatesSinceStart < updatesPerCheck) {
            return;
        }
        long moved = mediaProgress.getPositionInMilliseconds() - measurementStart.getPositionInMilliseconds();
        float expected = checkingIntervalMillis * playbackRate;
        // The current update becomes the next start before any error is reported, so consecutive
        // checks follow each other with no gap.
        measurementStart = mediaProgress;
        updatesSinceStart = 0;
        // A zero or negative rate gives no usable expectation, so this check is skipped, though
        // the new start is already recorded.
        if (expected <= 0) {
            return;
        }
        // With 10000 ms expected and 9000 ms moved this gives 90; with a 5 percent margin, |100 −
        // 90| = 10 exceeds it and 90 is reported.
        int percentageOfExpectedRate = Math.round(moved * 100 / expected);
        if (Math.abs(100 - percentageOfExpectedRate) > errorMarginPercentage && progressRateErrorListener != null) {
            progressRateErrorListener.progressRateError(new ProgressRateError(percentageOfExpectedRate));
        }
    }

    private void restartMeasurement() {
        measurementStart = null;
        updatesSinceStart = 0;
    }
}
