/*
 * Supplies PlayerViewModelFactory instances to Dagger by calling
 * PlayerModule.providePlayerViewModelFactory with seven collaborators. The constructor just stores
 * the module and the providers; get() forwards to provideInstance, which calls each provider once
 * in parameter order and passes the values to the proxy method. The proxy throws a
 * NullPointerException if the module returns null. Each get() builds a new view-model factory,
 * while the scoped analytics helper, DRM handler and media-selector factory it receives are shared
 * instances.
 */
package axis.androidtv.sdk.app.player.di;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;
import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidePlayerViewModelFactoryFactory implements Factory<PlayerViewModelFactory> {
    private final PlayerModule module;

    /**
     * The providers are kept unresolved so that dependencies are built only when get() is called.
     */
    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<ConnectivityModel> connectivityModelProvider;

    /**
     * Scoped binding, so this yields the same helper the linear view-model factory receives.
     */
    private final Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider;

    private final Provider<AccountContentHelper> accountContentHelperProvider;

    private final Provider<DrmHandler> drmHandlerProvider;

    /**
     * Also a singleton binding, shared with the linear player path.
     */
    private final Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider;

    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Stores references only; no provider is invoked at construction time.
     */
    public PlayerModule_ProvidePlayerViewModelFactoryFactory(PlayerModule module,
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider,
            Provider<AccountContentHelper> accountContentHelperProvider,
            Provider<DrmHandler> drmHandlerProvider,
            Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider,
            Provider<ResourceProvider> resourceProvider) {
        this.module = module;
        this.contentActionsProvider = contentActionsProvider;
        this.connectivityModelProvider = connectivityModelProvider;
        this.bitmovinAnalyticsHelperProvider = bitmovinAnalyticsHelperProvider;
        this.accountContentHelperProvider = accountContentHelperProvider;
        this.drmHandlerProvider = drmHandlerProvider;
        this.mediaSelectorFactoryProvider = mediaSelectorFactoryProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public PlayerViewModelFactory get() {
        // Routes through the static method so component code and instance callers take the same
        // path.
        return provideInstance(module, contentActionsProvider, connectivityModelProvider, bitmovinAnalyticsHelperProvider, accountContentHelperProvider, drmHandlerProvider, mediaSelectorFactoryProvider, resourceProvider);
    }

    public static PlayerViewModelFactory provideInstance(PlayerModule module,
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider,
            Provider<AccountContentHelper> accountContentHelperProvider,
            Provider<DrmHandler> drmHandlerProvider,
            Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider,
            Provider<ResourceProvider> resourceProvider) {
        // Providers are resolved left to right, once each; an exception from any of them stops
        // creation and reaches the caller.
        return proxyProvidePlayerViewModelFactory(module, contentActionsProvider.get(), connectivityModelProvider.get(), bitmovinAnalyticsHelperProvider.get(), accountContentHelperProvider.get(), drmHandlerProvider.get(), mediaSelectorFactoryProvider.get(), resourceProvider.get());
    }

    public static PlayerModule_ProvidePlayerViewModelFactoryFactory create(PlayerModule module,
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider,
            Provider<AccountContentHelper> accountContentHelperProvider,
            Provider<DrmHandler> drmHandlerProvider,
            Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider,
            Provider<ResourceProvider> resourceProvider) {
        // Arguments must stay in constructor order, because the constructor assigns them
        // positionally to the matching fields.
        return new PlayerModule_ProvidePlayerViewModelFactoryFactory(module, contentActionsProvider, connectivityModelProvider, bitmovinAnalyticsHelperProvider, accountContentHelperProvider, drmHandlerProvider, mediaSelectorFactoryProvider, resourceProvider);
    }

    public static PlayerViewModelFactory proxyProvidePlayerViewModelFactory(PlayerModule instance,
            ContentActions contentActions, ConnectivityModel connectivityModel,
            BitmovinAnalyticsHelper bitmovinAnalyticsHelper,
            AccountContentHelper accountContentHelper, DrmHandler drmHandler,
            MediaSelectorClientFactory mediaSelectorFactory, ResourceProvider resourceProvider) {
        // Converts a null return from the non-@Nullable provider method into a
        // NullPointerException rather than injecting null.
        return Preconditions.checkNotNull(instance.providePlayerViewModelFactory(contentActions, connectivityModel, bitmovinAnalyticsHelper, accountContentHelper, drmHandler, mediaSelectorFactory, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
