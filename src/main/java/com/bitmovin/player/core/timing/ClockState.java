/*
 * Times one HTTP request to a time server and stores the server time, moved forward by half the
 * round trip, paired with the device uptime at the response. synchronize holds the object lock
 * through the whole request, so the getters wait while a sync runs. Both fields change together
 * and only on success, so a failed attempt keeps the previous pair.
 */
package com.bitmovin.player.core.timing;

import android.os.SystemClock;

import androidx.media3.common.util.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The clock synchronized with a time server: the server's wall-clock time and the device's elapsed
 * realtime taken at the same moment. Both are 0 until a synchronization succeeds.
 */
public class ClockState {
    private long syncedTime;
    private long syncedElapsedRealtime;

    /**
     * Reads the current time from the time server at {@code source} and takes it as the clock when
     * the request's round trip took at most {@code maxRoundTripMs} milliseconds; half the round
     * trip is added to the server's time.
     *
     * @return true when the synchronization failed (server unreachable, body not a time, or a round
     *     trip too long to trust), false when the clock was set
     */
    public synchronized boolean synchronize(String source, int maxRoundTripMs) {
        // Taken before connecting, so connecting, the status and reading the body all count in the
        // round trip.
        long requestStart = SystemClock.elapsedRealtime();
        String body;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            // Connect and read together may exceed the limit; the round-trip check below catches
            // that case.
            connection.setConnectTimeout(maxRoundTripMs);
            connection.setReadTimeout(maxRoundTripMs);
            // Any status outside 2xx fails, and the finally block still disconnects.
            if (connection.getResponseCode() / 100 != 2) {
                return true;
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                body = text.toString().trim();
            }
        } catch (Exception e) {
            return true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        long responseEnd = SystemClock.elapsedRealtime();
        long roundTrip = responseEnd - requestStart;
        if (roundTrip > maxRoundTripMs) {
            return true;
        }
        long serverTime;
        try {
            // A string of only digits is taken as epoch milliseconds; other text goes to Media3's
            // xs:dateTime parser, and any exception fails the sync.
            serverTime = body.matches("\\d+") ? Long.parseLong(body) : Util.parseXsDateTime(body);
        } catch (Exception e) {
            return true;
        }
        // Example: the request started at uptime 1000 and ended at 1080, so roundTrip is 80; a
        // server time of 5000 becomes 5040, paired with uptime 1080.
        syncedTime = serverTime + roundTrip / 2;
        syncedElapsedRealtime = responseEnd;
        return false;
    }

    /** The server's time in milliseconds since the epoch at the last synchronization, or 0. */
    public synchronized long getSyncedTime() {
        return syncedTime;
    }

    /** The device's elapsed realtime in milliseconds at the last synchronization, or 0. */
    public synchronized long getSyncedElapsedRealtime() {
        return syncedElapsedRealtime;
    }
}
