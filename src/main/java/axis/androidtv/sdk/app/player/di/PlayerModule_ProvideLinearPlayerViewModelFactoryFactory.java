/*
 * Supplies LinearPlayerViewModelFactory instances to Dagger by calling
 * PlayerModule.provideLinearPlayerViewModelFactory with nine collaborators. The constructor only
 * stores the module and nine providers; no dependency is resolved until get() runs. get() forwards
 * to provideInstance, which calls each provider once in parameter order and passes the results to
 * the proxy method, and the proxy throws a NullPointerException if the module returns null.
 * Nothing is cached, so each get() builds a new view-model factory, while the scoped providers it
 * calls (the analytics helper, DRM handler and media-selector factory) hand back shared instances.
 */
package axis.androidtv.sdk.app.player.di;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.androidtv.sdk.app.player.bitmovin.BitmovinAnalyticsHelper;
import axis.androidtv.sdk.app.player.contentrating.CreateContentRatingUseCase;
import axis.androidtv.sdk.app.player.drm.DrmHandler;
import axis.androidtv.sdk.app.player.linear.usecase.CreateLinearMetadataUiUseCase;
import axis.androidtv.sdk.app.player.mediaselector.MediaSelectorClientFactory;
import axis.androidtv.sdk.app.player.viewmodel.LinearPlayerViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideLinearPlayerViewModelFactoryFactory implements Factory<LinearPlayerViewModelFactory> {
    /**
     * The module whose provider method is invoked; it is passed explicitly so static helpers can
     * use it too.
     */
    private final PlayerModule module;

    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<ConnectivityModel> connectivityModelProvider;

    /**
     * Backed by a singleton binding, so every get() receives the same helper.
     */
    private final Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider;

    private final Provider<AccountContentHelper> accountContentHelperProvider;

    /**
     * Resolves to the singleton DrmHandlerImpl bound in PlayerModule.
     */
    private final Provider<DrmHandler> drmHandlerProvider;

    private final Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider;

    /**
     * The two use-case providers are unscoped, so each get() triggers construction of a new use
     * case of each kind before the view-model factory is built.
     */
    private final Provider<CreateLinearMetadataUiUseCase> createLinearMetadataUiUseCaseProvider;

    private final Provider<CreateContentRatingUseCase> createContentRatingUseCaseProvider;

    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Only stores references; providers are not called here, so building this factory cannot fail
     * on a missing or failing dependency until get() runs.
     */
    public PlayerModule_ProvideLinearPlayerViewModelFactoryFactory(PlayerModule module,
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider,
            Provider<AccountContentHelper> accountContentHelperProvider,
            Provider<DrmHandler> drmHandlerProvider,
            Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider,
            Provider<CreateLinearMetadataUiUseCase> createLinearMetadataUiUseCaseProvider,
            Provider<CreateContentRatingUseCase> createContentRatingUseCaseProvider,
            Provider<ResourceProvider> resourceProvider) {
        this.module = module;
        this.contentActionsProvider = contentActionsProvider;
        this.connectivityModelProvider = connectivityModelProvider;
        this.bitmovinAnalyticsHelperProvider = bitmovinAnalyticsHelperProvider;
        this.accountContentHelperProvider = accountContentHelperProvider;
        this.drmHandlerProvider = drmHandlerProvider;
        this.mediaSelectorFactoryProvider = mediaSelectorFactoryProvider;
        this.createLinearMetadataUiUseCaseProvider = createLinearMetadataUiUseCaseProvider;
        this.createContentRatingUseCaseProvider = createContentRatingUseCaseProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public LinearPlayerViewModelFactory get() {
        // Delegates to the static path so instance and static callers share one creation route.
        return provideInstance(module, contentActionsProvider, connectivityModelProvider, bitmovinAnalyticsHelperProvider, accountContentHelperProvider, drmHandlerProvider, mediaSelectorFactoryProvider, createLinearMetadataUiUseCaseProvider, createContentRatingUseCaseProvider, resourceProvider);
    }

    public static LinearPlayerViewModelFactory provideInstance(PlayerModule module,
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider,
            Provider<AccountContentHelper> accountContentHelperProvider,
            Provider<DrmHandler> drmHandlerProvider,
            Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider,
            Provider<CreateLinearMetadataUiUseCase> createLinearMetadataUiUseCaseProvider,
            Provider<CreateContentRatingUseCase> createContentRatingUseCaseProvider,
            Provider<ResourceProvider> resourceProvider) {
        // Each provider's get() runs once, left to right; if any of them throws, no view-model
        // factory is built and the exception propagates to the caller.
        return proxyProvideLinearPlayerViewModelFactory(module, contentActionsProvider.get(), connectivityModelProvider.get(), bitmovinAnalyticsHelperProvider.get(), accountContentHelperProvider.get(), drmHandlerProvider.get(), mediaSelectorFactoryProvider.get(), createLinearMetadataUiUseCaseProvider.get(), createContentRatingUseCaseProvider.get(), resourceProvider.get());
    }

    public static PlayerModule_ProvideLinearPlayerViewModelFactoryFactory create(PlayerModule module,
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<BitmovinAnalyticsHelper> bitmovinAnalyticsHelperProvider,
            Provider<AccountContentHelper> accountContentHelperProvider,
            Provider<DrmHandler> drmHandlerProvider,
            Provider<MediaSelectorClientFactory> mediaSelectorFactoryProvider,
            Provider<CreateLinearMetadataUiUseCase> createLinearMetadataUiUseCaseProvider,
            Provider<CreateContentRatingUseCase> createContentRatingUseCaseProvider,
            Provider<ResourceProvider> resourceProvider) {
        // Same argument order as the constructor, which must stay aligned with the fields it
        // fills.
        return new PlayerModule_ProvideLinearPlayerViewModelFactoryFactory(module, contentActionsProvider, connectivityModelProvider, bitmovinAnalyticsHelperProvider, accountContentHelperProvider, drmHandlerProvider, mediaSelectorFactoryProvider, createLinearMetadataUiUseCaseProvider, createContentRatingUseCaseProvider, resourceProvider);
    }

    public static LinearPlayerViewModelFactory proxyProvideLinearPlayerViewModelFactory(
            PlayerModule instance, ContentActions contentActions,
            ConnectivityModel connectivityModel, BitmovinAnalyticsHelper bitmovinAnalyticsHelper,
            AccountContentHelper accountContentHelper, DrmHandler drmHandler,
            MediaSelectorClientFactory mediaSelectorFactory,
            CreateLinearMetadataUiUseCase createLinearMetadataUiUseCase,
            CreateContentRatingUseCase createContentRatingUseCase,
            ResourceProvider resourceProvider) {
        // The provider method is not @Nullable, so a null return is turned into a
        // NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(instance.provideLinearPlayerViewModelFactory(contentActions, connectivityModel, bitmovinAnalyticsHelper, accountContentHelper, drmHandler, mediaSelectorFactory, createLinearMetadataUiUseCase, createContentRatingUseCase, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
