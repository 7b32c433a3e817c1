/*
 * Stand-in for the AT Internet tracker library (com.atinternet.tracker), which no registry serves.
 * Written from its callers in uk.co.quarator.echo.delegate.ati; the players registered with a
 * tracker.
 */
package com.atinternet.tracker;

public class MediaPlayers {

    private final Tracker tracker;
    private int count;

    MediaPlayers(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * A new player; players are numbered from 1 in the order they are added.
     */
    public synchronized MediaPlayer add() {
        return new MediaPlayer(tracker, ++count);
    }
}
