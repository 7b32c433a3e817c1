/*
 * Keeps the play segments of one stream and reports them through its sensor. update and stop
 * extend the segments, and sync and stop send them. All three are synchronized on the stream, so
 * samples and sends never interleave. The sensor's rates, pausesync and maxstates are read afresh
 * on each use.
 */
package de.ixravan.mobile;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One measured stream. The sensor calls update every few hundred milliseconds, which samples the
 * player position into play segments [start position, end position, start time, end time] (all in
 * seconds, times counted from the start of the stream); a position that does not follow on from
 * the last one (a seek, or the player standing still) opens a new segment. The sensor calls sync
 * every couple of seconds, and the stream sends its state when a sync is due: at the first sync,
 * then after the configured sync rates in turn (the last one repeating), or every syncrate seconds without them;
 * while the position stands still, only every pausesync-th due sync is sent. stop sends a last
 * state and unregisters the stream.
 */
public class Stream {

    private final SpringStreamsBase sensor;
    private final String name;
    private final StreamAdapter adapter;
    private final Map<String, Object> atts;
    private final String uid;
    private final long created;
    private final long diff;
    private final List<Object[]> segments = new ArrayList<Object[]>();
    private int syncCount = 0;
    /**
     * Seconds since creation at which the next sync is due; starting at 0 makes the first call to
     * sync due.
     */
    private long nextSync;
    private int pausedSyncs = 0;
    /**
     * Starts at -1 so the first due sync is not taken as the position standing still.
     */
    private int lastSentPosition = -1;
    private boolean stopped = false;

    /**
     * The cookie store is not used by the stream: the sensor adds its cookies to each request.
     */
    public Stream(SpringStreamsBase sensor, String name, StreamAdapter adapter, Map<String, Object> atts, String cookieStore) {
        this.sensor = sensor;
        this.name = name;
        this.adapter = adapter;
        this.atts = new HashMap<String, Object>(atts);
        // Gives 16 hex characters: a random UUID with its dashes removed, cut short.
        this.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        this.created = SystemClock.elapsedRealtime();
        // Example: a wall clock of 9000000 and an uptime of 4000 at creation give 8996000.
        this.diff = System.currentTimeMillis() - created;
        this.nextSync = 0;
        sample();
    }

    public String getUid() {
        return uid;
    }

    /**
     * The offset from the device uptime to the wall clock, in milliseconds.
     */
    public long getDiff() {
        return diff;
    }

    public synchronized void update(long delay) {
        if (!stopped) {
            sample();
        }
    }

    public synchronized void sync(long delay) {
        if (stopped || elapsedSeconds() < nextSync) {
            return;
        }
        // Scheduled before syncCount grows, so the first delay uses rates[0]. With rates {10, 30,
        // 60}, syncs fall due at 0, 10, 40 and 100 seconds, then every 60 seconds.
        nextSync = elapsedSeconds() + nextSyncDelay();
        syncCount++;
        int position = adapter.getPosition();
        // pausedSyncs grows only while the position is unchanged. With pausesync 3, two unchanged
        // due syncs are skipped and the third sends. The schedule above has already moved on
        // either way.
        if (position == lastSentPosition && ++pausedSyncs < sensor.pausesync) {
            return;
        }
        pausedSyncs = 0;
        send();
    }

    public synchronized void stop() {
        if (stopped) {
            return;
        }
        // Sampling first puts the final position into the last segment before it is sent.
        sample();
        send();
        stopped = true;
        sensor.unregister(this);
    }

    private long elapsedSeconds() {
        return (SystemClock.elapsedRealtime() - created) / 1000;
    }

    private int nextSyncDelay() {
        int[] rates = sensor.getSyncRates();
        if (rates == null || rates.length == 0) {
            return sensor.syncrate;
        }
        return rates[Math.min(syncCount, rates.length - 1)];
    }

    private void sample() {
        int position = adapter.getPosition();
        int now = (int) elapsedSeconds();
        Object[] last = segments.isEmpty() ? null : segments.get(segments.size() - 1);
        if (last != null) {
            int lastPosition = (Integer) last[1];
            int lastTime = (Integer) last[3];
            // Following on: the position moved forward by no more than the time that passed
            // (plus a second of rounding), or did not move within the same second.
            boolean followsOn = position > lastPosition ? position - lastPosition <= now - lastTime + 1
                    : position == lastPosition && now == lastTime;
            // Example: the last segment is [10, 20, 0, 10]. At second 12, position 22 has moved 2,
            // which is within 3, so the segment becomes [10, 22, 0, 12]. Position 30 instead opens
            // [30, 30, 12, 12].
            if (followsOn) {
                last[1] = position;
                last[3] = now;
                return;
            }
        }
        segments.add(new Object[] {position, position, now, now});
        // Drops the oldest segments once the count passes maxstates.
        while (segments.size() > sensor.maxstates) {
            segments.remove(0);
        }
    }

    private void send() {
        Map<String, Object> state = new HashMap<String, Object>(atts);
        state.put("stream", name);
        state.put("uid", uid);
        state.put("dur", adapter.getDuration());
        // The list is copied, but its arrays are the same objects that later samples keep
        // extending.
        state.put("pst", new ArrayList<Object[]>(segments));
        lastSentPosition = adapter.getPosition();
        sensor.send(adapter.getMeta(), state, false);
    }
}
