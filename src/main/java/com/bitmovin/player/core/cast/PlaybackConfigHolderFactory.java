/*
 * Creates PlaybackConfigHolder objects from the Android Context and the PlayerConfig. Both are
 * obtained from providers at get() time and passed in that order to a new holder.
 */
package com.bitmovin.player.core.cast;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackConfigHolderFactory implements Factory<PlaybackConfigHolder> {
    private final Provider<Context> contextProvider;
    private final Provider<PlayerConfig> playerConfigProvider;

    /**
     * Stores the two providers without resolving them, so no Context or PlayerConfig is needed
     * until a holder is requested.
     */
    public PlaybackConfigHolderFactory(Provider<Context> provider, Provider<PlayerConfig> provider2) {
        this.contextProvider = provider;
        this.playerConfigProvider = provider2;
    }

    @Override // javax.inject.Provider
    public PlaybackConfigHolder get() {
        // The Context is resolved before the PlayerConfig. If the first provider throws, the
        // config is never fetched.
        return newInstance(this.contextProvider.get(), this.playerConfigProvider.get());
    }

    public static PlaybackConfigHolderFactory create(Provider<Context> provider, Provider<PlayerConfig> provider2) {
        return new PlaybackConfigHolderFactory(provider, provider2);
    }

    public static PlaybackConfigHolder newInstance(Context context, PlayerConfig playerConfig) {
        return new PlaybackConfigHolder(context, playerConfig);
    }
}
