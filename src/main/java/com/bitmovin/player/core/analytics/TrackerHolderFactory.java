/*
 * Hands out a new ReadingPeriodRegistry on every create() or get() call, while the factory object
 * itself is one shared instance.
 */
package com.bitmovin.player.core.analytics;

import dagger.internal.Factory;

public final class TrackerHolderFactory implements Factory<ReadingPeriodRegistry> {
    public static TrackerHolderFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static ReadingPeriodRegistry create() {
        return new ReadingPeriodRegistry();
    }

    @Override
    public ReadingPeriodRegistry get() {
        return create();
    }

    /**
     * The JVM initializes this holder, and with it the shared factory, only on the first
     * getInstance call.
     */
    private static final class SingletonHolder {
        private static final TrackerHolderFactory instance = new TrackerHolderFactory();
    }
}
