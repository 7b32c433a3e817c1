/*
 * Stand-in for the AT Internet tracker library (com.atinternet.tracker), which no registry serves.
 * Written from its callers in uk.co.quarator.echo.delegate.ati; the hits a tracker keeps offline.
 */
package com.atinternet.tracker;

public class Offline {

    private final Tracker tracker;

    Offline(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Sends the kept hits in the background.
     */
    public void dispatch() {
        tracker.dispatchOffline();
    }

    public void delete() {
        tracker.deleteOffline();
    }
}
