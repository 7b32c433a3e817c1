/*
 * Factory with no inputs whose get() returns a new DefaultConfig on every call, while
 * getInstance() hands out one shared factory kept in a holder class that is set up on first use.
 */
package com.bitmovin.player.core.config;

import dagger.internal.Factory;

public final class EmptyObjectFactory implements Factory<DefaultConfig> {
    public static EmptyObjectFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultConfig createInstance() {
        return new DefaultConfig();
    }

    @Override // javax.inject.Provider
    public DefaultConfig get() {
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final EmptyObjectFactory INSTANCE = new EmptyObjectFactory();
    }
}
