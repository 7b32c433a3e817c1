/*
 * Stand-in for the AT Internet tracker library (com.atinternet.tracker), which no registry serves.
 * Written from its callers in uk.co.quarator.echo.delegate.ati (AtiDelegate, AtiTag); it keeps only
 * the members they use. This class hands out the trackers by name.
 */
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class ATInternet {

    private static final ATInternet INSTANCE = new ATInternet();

    private final Map<String, Tracker> trackers = new HashMap<>();

    private ATInternet() {
    }

    public static ATInternet getInstance() {
        return INSTANCE;
    }

    /**
     * The tracker with this name, created with the given configuration the first time it is asked
     * for; later calls return the same tracker and ignore the configuration.
     */
    public synchronized Tracker getTracker(String name, Map<String, Object> config) {
        Tracker tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new Tracker(config);
            trackers.put(name, tracker);
        }
        return tracker;
    }
}
