/*
 * Hands out new AdRequestQueue objects through one shared factory, since the queue needs no
 * dependencies.
 */
package com.bitmovin.player.core.ads;

import dagger.internal.Factory;

public final class AdRequestQueueFactory implements Factory<AdRequestQueue> {

    /**
     * The JVM initializes this holder only once, on the first create() call, so every caller
     * receives the same factory object.
     */
    private static final class InstanceHolder {
        private static final AdRequestQueueFactory INSTANCE = new AdRequestQueueFactory();
    }

    public static AdRequestQueueFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AdRequestQueue newInstance() {
        return new AdRequestQueue();
    }

    @Override // javax.inject.Provider
    public AdRequestQueue get() {
        // The factory is shared, but each call still returns a new queue.
        return newInstance();
    }
}
