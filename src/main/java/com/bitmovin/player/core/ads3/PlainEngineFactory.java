/*
 * Factory with no inputs whose get() returns a new PlainEngine on every call; the factory itself
 * is a single shared object kept in a holder class.
 */
package com.bitmovin.player.core.ads3;

import dagger.internal.Factory;

public final class PlainEngineFactory implements Factory<PlainEngine> {
    public static PlainEngineFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PlainEngine createInstance() {
        return new PlainEngine();
    }

    @Override // javax.inject.Provider
    public PlainEngine get() {
        return createInstance();
    }

    /**
     * The holder is initialised when getInstance() first touches it, so every caller receives this
     * same factory.
     */
    private static final class InstanceHolder {
        private static final PlainEngineFactory INSTANCE = new PlainEngineFactory();
    }
}
