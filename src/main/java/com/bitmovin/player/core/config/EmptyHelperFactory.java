/*
 * Factory with no inputs whose get() returns a new ConfigHelper on every call, while getInstance()
 * hands out one shared factory kept in a holder class that is set up on first use.
 */
package com.bitmovin.player.core.config;

import dagger.internal.Factory;

public final class EmptyHelperFactory implements Factory<ConfigHelper> {
    public static EmptyHelperFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ConfigHelper createInstance() {
        return new ConfigHelper();
    }

    @Override // javax.inject.Provider
    public ConfigHelper get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final EmptyHelperFactory INSTANCE = new EmptyHelperFactory();
    }
}
