/*
 * Stand-in for the AT Internet tracker library (com.atinternet.tracker), which no registry serves.
 * Written from its callers in uk.co.quarator.echo.delegate.ati; a media player whose hits carry
 * its number as "plyr".
 */
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaPlayer {

    private final Tracker tracker;
    private final int playerId;

    MediaPlayer(Tracker tracker, int playerId) {
        this.tracker = tracker;
        this.playerId = playerId;
    }

    public void send(Map<String, String> hitParams) {
        Map<String, String> params = new LinkedHashMap<>(hitParams);
        params.put("plyr", String.valueOf(playerId));
        tracker.send(params);
    }
}
