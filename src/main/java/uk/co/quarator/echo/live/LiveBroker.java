/*
 * Tracks live playback and reports it to Echo. Between start and stop, a single-thread executor
 * runs update every second. Each update sends the timestamp, then consults the schedule when ESS
 * is enabled, then raises the interval maximum. A change of programme replaces media with a new
 * enriched media and resets the maximum. The position becomes the time since that programme's
 * start. Schedule outcomes arrive through the Listener callbacks and pass straight to
 * LiveInterface. The executor thread and callers' threads both touch currentItem and the interval
 * maximum without locking.
 */
package uk.co.quarator.echo.live;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.Playhead;
import uk.co.quarator.echo.enumerations.EssError;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.LiveInterface;
import uk.co.quarator.echo.interfaces.PlayerDelegate;

/**
 * Broker for live media. The timestamp is the wall-clock time of the content being played: the
 * player delegate's timestamp, or, without a player delegate, the playhead's clock (the live
 * edge). While started it reports the timestamp to Echo every second. With ESS registration the
 * schedule tells which programme is on air; when the programme changes Echo receives an enriched
 * copy of the media, and the position becomes the time into the programme.
 */
public class LiveBroker implements Broker, Schedule.Listener {

    /**
     * In seconds. The first update runs one second after start, not at once.
     */
    private static final int UPDATE_INTERVAL = 1;

    private final PlayerDelegate playerDelegate;
    private final Playhead playhead;
    private final LiveInterface liveInterface;
    /**
     * When false, the schedule is neither listened to nor consulted, and positions stay raw
     * timestamps.
     */
    private final boolean essEnabled;
    private final Schedule schedule;
    /**
     * Replaced by each enriched media, so a later enrichment starts from the previously enriched
     * media.
     */
    private Media media;
    /**
     * Null until the schedule yields a programme. It is compared by identity with the result of
     * itemAt.
     */
    private Schedule.Item currentItem;
    private ScheduledExecutorService executorService;
    private boolean isPlaying = false;
    /**
     * Highest position seen since the last programme change, raised at the end of each update.
     */
    private long currentIntervalMaxPosition = 0;

    public LiveBroker(PlayerDelegate playerDelegate, Playhead playhead, Media media, LiveInterface liveInterface, boolean essEnabled, Schedule schedule) {
        this.playerDelegate = playerDelegate;
        this.playhead = playhead;
        this.media = media;
        this.liveInterface = liveInterface;
        this.essEnabled = essEnabled;
        this.schedule = schedule;
        if (essEnabled) {
            // Every field is assigned above, because setListener calls back at once when the
            // schedule outcome is already known.
            schedule.setListener(this);
        }
    }

    @Override
    public synchronized void start() {
        // Without this guard a second start would create a second executor and double the updates.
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
    public synchronized void stop() {
        if (isPlaying) {
            // A shut-down executor cannot be restarted, so start always creates a new one.
            executorService.shutdownNow();
            playhead.stop();
            isPlaying = false;
        }
    }

    /**
     * The time into the current programme when the schedule knows it, else the timestamp.
     */
    @Override
    public long getPosition() {
        long timestamp = getTimestamp();
        // currentItem is read once, so the null check and the subtraction use the same item even
        // if update swaps it meanwhile. Example: timestamp 1,000,600,000 with item start
        // 1,000,000,000 gives 600,000 ms, ten minutes into the programme.
        Schedule.Item item = currentItem;
        return item != null ? timestamp - item.start : timestamp;
    }

    /**
     * Live positions follow the content's time, so a position set by the caller is not kept.
     */
    @Override
    public void setPosition(long position) {
    }

    @Override
    public long getTimestamp() {
        return getRawTimestamp();
    }

    @Override
    public long getCurrentIntervalMaxPosition() {
        return currentIntervalMaxPosition;
    }

    @Override
    public long getRawTimestamp() {
        if (playerDelegate != null) {
            return playerDelegate.getTimestamp();
        }
        // Without a player delegate the playhead's own time source gives the current wall-clock
        // time.
        return playhead.timeSource.currentTimeMillis();
    }

    protected void update() {
        long timestamp = getTimestamp();
        // A timestamp of zero or less is not sent, though the rest of the update still runs.
        if (timestamp > 0) {
            liveInterface.liveTimestampUpdate(timestamp);
        }

        if (essEnabled && schedule.hasData()) {
            Schedule.Item item = schedule.itemAt(timestamp);
            // When the item is unchanged, or no programme covers the timestamp, the else branch
            // releases any held play instead.
            if (item != null && item != currentItem) {
                // Taken before currentItem changes, so it is measured against the old programme,
                // or is the raw timestamp when there was none.
                long oldPosition = getPosition();
                currentItem = item;
                currentIntervalMaxPosition = 0;
                media = enrich(media, item);
                // The new position is measured from the new programme's start, so it is small just
                // after the change.
                liveInterface.liveMediaUpdate(media, getPosition(), oldPosition);
            } else {
                // The programme is confirmed; a play held since the last pause or seek can go.
                liveInterface.releaseSuppressedPlay();
            }
        }

        long position = getPosition();
        // Runs on every update, also without ESS, where positions are raw timestamps.
        if (position > currentIntervalMaxPosition) {
            currentIntervalMaxPosition = position;
        }
    }

    @Override
    public void onScheduleReceived() {
        // A schedule received before this broker existed is reported here too, through
        // setListener.
        liveInterface.setEssSuccess(true);
    }

    @Override
    public void onScheduleError(EssError error, String statusCode) {
        liveInterface.setEssError(error, statusCode);
        // Without a schedule no media update will come, so a held play is sent now.
        liveInterface.releaseSuppressedPlay();
    }

    /**
     * Only fields present in the item overwrite the media; absent ids and the title keep the
     * media's values.
     */
    private static Media enrich(Media media, Schedule.Item item) {
        Media enriched = media.getClone();
        if (item.versionId != null) {
            enriched.setVersionId(item.versionId);
        }
        if (item.episodeId != null) {
            enriched.setEpisodeId(item.episodeId);
        }
        if (item.brandId != null) {
            enriched.setBrandId(item.brandId);
        }
        if (item.seriesId != null) {
            enriched.setSeriesId(item.seriesId);
        }
        if (item.title != null) {
            enriched.setName(item.title);
        }
        // Set even when the item carried no ids or title at all.
        enriched.setEnrichedWithEssData(true);
        return enriched;
    }
}
