/*
 * Dagger factory for AdEventTracker, which needs no dependencies, so one shared factory instance
 * is enough.
 */
package com.bitmovin.player.core.tracking2;

import dagger.internal.Factory;

public final class StatelessFactory implements Factory<AdEventTracker> {
    /**
     * The holder class is loaded on first use, which creates the single factory lazily and
     * thread-safely.
     */
    private static final class InstanceHolder {
        private static final StatelessFactory instance = new StatelessFactory();
    }

    public static StatelessFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static AdEventTracker createInstance() {
        return new AdEventTracker();
    }

    @Override
    public AdEventTracker get() {
        // Returns a new AdEventTracker on each call.
        return createInstance();
    }
}
