/*
 * Supplies BitmovinAnalyticsHelper to Dagger by calling
 * PlayerModule.providesBitmovinAnalyticsHelper, which needs no dependencies. get() goes through
 * provideInstance to the proxy, and the proxy throws a NullPointerException if the module returns
 * null. The factory caches nothing, so the @Singleton sharing comes from how the component wraps
 * it.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidesBitmovinAnalyticsHelperFactory implements Factory<BitmovinAnalyticsHelper> {
    private final PlayerModule module;

    public PlayerModule_ProvidesBitmovinAnalyticsHelperFactory(PlayerModule module) {
        this.module = module;
    }

    @Override
    public BitmovinAnalyticsHelper get() {
        return provideInstance(module);
    }

    public static BitmovinAnalyticsHelper provideInstance(PlayerModule module) {
        // No providers to resolve, so this goes straight to the module call.
        return proxyProvidesBitmovinAnalyticsHelper(module);
    }

    public static PlayerModule_ProvidesBitmovinAnalyticsHelperFactory create(PlayerModule module) {
        return new PlayerModule_ProvidesBitmovinAnalyticsHelperFactory(module);
    }

    public static BitmovinAnalyticsHelper proxyProvidesBitmovinAnalyticsHelper(PlayerModule instance) {
        // Rejects a null result because the provider method is not @Nullable.
        return Preconditions.checkNotNull(instance.providesBitmovinAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
