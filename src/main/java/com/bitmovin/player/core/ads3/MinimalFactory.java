/*
 * Factory with no inputs whose get() returns a new MinimalEngine on every call; the factory itself
 * is a single shared object kept in a holder class.
 */
package com.bitmovin.player.core.ads3;

import dagger.internal.Factory;

public final class MinimalFactory implements Factory<MinimalEngine> {
    public static MinimalFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MinimalEngine createInstance() {
        return new MinimalEngine();
    }

    @Override // javax.inject.Provider
    public MinimalEngine get() {
        return createInstance();
    }

    /**
     * The holder is initialised when getInstance() first touches it, so every caller receives this
     * same factory.
     */
    private static final class InstanceHolder {
        private static final MinimalFactory INSTANCE = new MinimalFactory();
    }
}
