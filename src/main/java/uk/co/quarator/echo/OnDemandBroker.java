/*
 * Estimates the on-demand playback position by adding the time counted on an internal Playhead to
 * the last player position taken as a base. start schedules update every second on a single-thread
 * executor and starts the playhead, and stop shuts both down. setPosition, for seeks, and update,
 * which polls the player, rebase the estimate in the same order: they store the new base, add the
 * playhead's elapsed time to playingTime, then restart the playhead. update also tracks the
 * maximum position, sends heartbeats once at 3 and 5 seconds of playing time, and sends a pause
 * event once the position reaches the media length.
 */
package uk.co.quarator.echo;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.OnDemandInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;

public class OnDemandBroker implements Broker {

    private static final int UPDATE_INTERVAL = 1;
    /**
     * Measured in milliseconds and inclusive, so 10000 against 11500 counts as within tolerance,
     * while 10000 against 11501 does not.
     */
    private static final int POSITION_DRIFT_TOLERANCE = 1500;

    private ScheduledExecutorService executorService;
    private PlayerDelegate playerDelegate;
    private Playhead playhead;
    /**
     * The highest position seen. update only raises it, but setPosition overwrites it with the
     * seek target, which may be lower.
     */
    private long currentIntervalMaxPosition = 0;
    private long playerDelegatePosition = 0;
    /**
     * Playhead time saved before each rebase. Adding it to the current playhead measures real
     * playing time, so a seek forward does not bring the heartbeats closer.
     */
    private long playingTime = 0;
    private boolean isPlaying = false;
    /**
     * These flags are never reset, so each heartbeat is sent at most once for each broker.
     */
    private boolean hb3NotYetSent = true;
    private boolean hb5NotYetSent = true;
    private Media media;
    private OnDemandInterface onDemandInterface;

    public OnDemandBroker(PlayerDelegate playerDelegate, Playhead playhead, Media media, OnDemandInterface onDemandInterface) {
        this.playerDelegate = playerDelegate;
        this.playhead = playhead;
        this.media = media;
        this.onDemandInterface = onDemandInterface;
    }

    @Override
    public void start() {
        // The guard stops repeated start calls from creating a second executor. After stop, a new
        // executor is created, because one that has been shut down cannot be rescheduled.
        if (!isPlaying) {
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    update();
                }
            }, UPDATE_INTERVAL, UPDATE_INTERVAL, TimeUnit.SECONDS);
            playhead.start();
            isPlaying = true;
        }
    }

    @Override
    public void stop() {
        if (isPlaying) {
            if (executorService != null && !executorService.isShutdown()) {
                executorService.shutdownNow();
                // Playhead.stop keeps the time counted so far, so a later start resumes from it.
                playhead.stop();
                isPlaying = false;
            }
        }
    }

    /**
     * @return the position the user is perceived to be in in milliseconds, based on the internal playhead and
     * the delegates position.
     */
    @Override
    public long getPosition() {
        long currentPlayerPosition = this.playhead.getPosition();
        // For example, a base of 60000 plus 2500 ms on the playhead gives 62500.
        return this.playerDelegatePosition + currentPlayerPosition;
    }

    /**
     * @return The interval's max position in millis
     */
    @Override
    public long getCurrentIntervalMaxPosition() {
        return currentIntervalMaxPosition;
    }

    @Override
    public void setPosition(long position) {

        // Once any position has been recorded, a reported 0 is ignored, including a genuine seek
        // back to the start.
        if (currentIntervalMaxPosition > 0 && position == 0) {
            return;
        }

        // Small drift does not rebase the estimate: with an estimate of 62500 and a reported
        // 63000, the difference is 500, so the playhead keeps running.
        if (position < 0 || arePositionsWithinTolerance(getPosition(), position)) {
            return;
        }

        playerDelegatePosition = position;
        long currentPlayerPosition = this.playhead.getPosition();
        // This must run before restartPlayhead, which sets the playhead back to 0 and would
        // otherwise lose the elapsed time from playingTime.
        playingTime += currentPlayerPosition;
        restartPlayhead();
        currentIntervalMaxPosition = position;
    }

    private void restartPlayhead() {
        playhead.reset();
        playhead.start();
    }

    protected void update() {
        // Read before any rebase below, so this tick counts the playhead time elapsed up to now.
        long currentPlayhead = this.playingTime + this.playhead.getPosition();
        long delegatePosition = playerDelegate.getPosition();
        long calculatedPosition = getPosition();

        // The estimate is rebased when the player reports a new positive value and either there is
        // no base yet or the drift exceeds the tolerance. With a base of 0 and a reported 4000, it
        // rebases. With an estimate of 63000, a reported 63200 does not rebase but 70000 does.
        if ((delegatePosition != playerDelegatePosition) && (delegatePosition > 0) && (playerDelegatePosition == 0 || !arePositionsWithinTolerance(delegatePosition, calculatedPosition))) {
            playerDelegatePosition = delegatePosition;
            playingTime += this.playhead.getPosition();
            restartPlayhead();
            calculatedPosition = delegatePosition;
        }

        if (calculatedPosition > currentIntervalMaxPosition) {
            currentIntervalMaxPosition = calculatedPosition;
        }

        // The thresholds are milliseconds of playing time; the event carries the current estimated
        // position.
        if (currentPlayhead >= 3000 && hb3NotYetSent) {
            onDemandInterface.avUserActionEvent("echo_hb", "echo_hb_3", calculatedPosition, null);
            hb3NotYetSent = false;
        }

        if (currentPlayhead >= 5000 && hb5NotYetSent) {
            onDemandInterface.avUserActionEvent("echo_hb", "echo_hb_5", calculatedPosition, null);
            hb5NotYetSent = false;
        }

        // A length of 0 means the length is unknown, so the check is skipped. The pause event is
        // sent again on every tick while the estimate stays at or past the length.
        if (media.getLength() > 0 && calculatedPosition >= media.getLength()) {
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("echo_pause_at_media_length", "1");
            onDemandInterface.avPauseEvent(media.getLength(), extraParams);
        }
    }

    protected boolean arePositionsWithinTolerance(long delegatePosition, long calculatedPosition) {
        // The range is symmetric, so swapping the two arguments gives the same answer.
        long difference = delegatePosition - calculatedPosition;
        return difference >= -POSITION_DRIFT_TOLERANCE && difference <= POSITION_DRIFT_TOLERANCE;
    }

    @Override
    public long getRawTimestamp() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }
}
