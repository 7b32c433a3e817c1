/*
 * Periodically synchronizes a ClockState against the sources configured in the player's live
 * config, and reports a wall-clock offset from it. The constructor copies the synchronization
 * entries and, if there are any, schedules a SyncCheckTask every 10 seconds with no initial delay;
 * each run checks one entry. getTimeOffset uses the synced values once ClockState has them and the
 * device clocks before that. dispose cancels the timer.
 */
package com.bitmovin.player.core.timing;

import android.os.SystemClock;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SynchronizationConfigEntry;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.events.PlayerEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SynchronizationTimer implements ClockSynchronizationService {

    private static class SyncCheckTask extends TimerTask {
        /**
         * This value is passed as the second argument to every synchronize call.
         */
        private static final int SYNC_INTERVAL_DELTA = 2000;

        private ClockState clock;
        private int failureCount;
        private List<SynchronizationConfigEntry> entries;
        private int checkCount;

        SyncCheckTask(ClockState clock, List<SynchronizationConfigEntry> entries) {
            this.clock = clock;
            failureCount = 0;
            checkCount = 0;
            this.entries = entries;
        }

        @Override
        public void run() {
            // checkCount advances only when synchronize returns false, so a true result makes the
            // next run retry the same entry.
            final SynchronizationConfigEntry entry = entries.get(checkCount);
            if (clock.synchronize(entry.getSource(), SYNC_INTERVAL_DELTA)) {
                // failureCount is never reset, so once it is non-zero the task never reaches
                // cancel and keeps running until the timer is cancelled.
                failureCount++;
                return;
            }

            if (++checkCount < entries.size()) {
                return;
            }

            // After the last entry the index wraps to 0. For example, with two entries that both
            // return false, run one moves to index 1, and run two wraps to 0 and cancels the task.
            checkCount = 0;
            if (failureCount != 0) {
                return;
            }

            cancel();
        }
    }

    private Timer timer;

    private TimerTask timerTask;

    private List<SynchronizationConfigEntry> synchronizationEntries;

    private ClockState clock;
    private TimerProvider timerProvider;
    private ConfigService emitter;
    private PlayerEventEmitter settings;

    @Inject
    public SynchronizationTimer(PlayerEventEmitter settings,
                                ConfigService emitter, TimerProvider timerProvider) {
        // Supplies a fresh ClockState; the four-argument constructor lets a caller pass its own.
        this(settings, emitter, timerProvider, new ClockState());
    }

    public SynchronizationTimer(PlayerEventEmitter settings,
                                ConfigService emitter, TimerProvider timerProvider,
                                ClockState clock) {
        this.settings = settings;
        this.emitter = emitter;
        this.timerProvider = timerProvider;
        this.clock = clock;

        // init runs inside the constructor, so scheduling begins as soon as the object exists.
        init();
    }

    private static List<SynchronizationConfigEntry> getSynchronizationEntries(PlayerConfig playerConfig) {
        return playerConfig.getLiveConfig().getSynchronization();
    }

    private void loadEntries(PlayerConfig playerConfig) {
        List<SynchronizationConfigEntry> entries = getSynchronizationEntries(playerConfig);
        // Null entries leave synchronizationEntries as it is, which is null on the first load, so
        // schedule then schedules nothing.
        if (entries == null) {
            return;
        }

        // Copying into a new ArrayList means later changes to the config's list do not change what
        // the task iterates.
        synchronizationEntries = new ArrayList<>(entries);
    }

    private void init() {
        loadEntries(emitter.getPlayerConfig());
        schedule();
    }

    private void schedule() {
        if (timer != null) {
            // Cancelling the previous timer before replacing it means this object runs at most one
            // timer at a time.
            timer.cancel();
        }

        // A timer is obtained even when there are no entries, so dispose still has a timer to
        // cancel.
        timer = timerProvider.getTimer();

        if (synchronizationEntries == null || synchronizationEntries.isEmpty()) {
            return;
        }

        timerTask = new SyncCheckTask(this.clock, this.synchronizationEntries);
        // The first run fires immediately and later runs follow at a fixed 10000 ms rate.
        timer.scheduleAtFixedRate(timerTask, 0L, 10000L);
    }

    @Override
    public void dispose() {
        if (timer != null) {
            timer.cancel();
        }
    }

    // Offset between wall-clock time and elapsed realtime, taken from the synchronized clock once available.
    @Override
    public long getTimeOffset() {
        long systemTime;
        long elapsedRealTime;
        // A synced time of 0 is taken to mean the clock has not synchronized yet.
        if (clock.getSyncedTime() == 0) {
            systemTime = System.currentTimeMillis();
            elapsedRealTime = SystemClock.elapsedRealtime();
        } else {
            systemTime = clock.getSyncedTime();
            elapsedRealTime = clock.getSyncedElapsedRealtime();
        }
        // For example, a time of 1,000,000 ms with an elapsed realtime of 400,000 ms gives an
        // offset of 600,000 ms.
        return systemTime - elapsedRealTime;
    }
}
