/*
 * Supplies CreateLinearMetadataUiUseCase instances to Dagger by delegating to
 * PlayerModule.provideCreateLinearMetadataUiUseCase. Each get() pulls a ResourceProvider from its
 * provider, passes it through provideInstance to the proxy, and the proxy throws a
 * NullPointerException if the module returns null. Because nothing is cached here, every get()
 * yields a new use case, matching the unscoped provider method.
 */
package axis.androidtv.sdk.app.player.di;

import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.androidtv.sdk.app.player.linear.usecase.CreateLinearMetadataUiUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideCreateLinearMetadataUiUseCaseFactory implements Factory<CreateLinearMetadataUiUseCase> {
    private final PlayerModule module;

    /**
     * Resolved on each get() rather than at construction, so the ResourceProvider binding is
     * looked up only when a use case is needed.
     */
    private final Provider<ResourceProvider> resourceProvider;

    public PlayerModule_ProvideCreateLinearMetadataUiUseCaseFactory(PlayerModule module, Provider<ResourceProvider> resourceProvider) {
        this.module = module;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public CreateLinearMetadataUiUseCase get() {
        return provideInstance(module, resourceProvider);
    }

    public static CreateLinearMetadataUiUseCase provideInstance(PlayerModule module, Provider<ResourceProvider> resourceProvider) {
        return proxyProvideCreateLinearMetadataUiUseCase(module, resourceProvider.get());
    }

    public static PlayerModule_ProvideCreateLinearMetadataUiUseCaseFactory create(PlayerModule module, Provider<ResourceProvider> resourceProvider) {
        return new PlayerModule_ProvideCreateLinearMetadataUiUseCaseFactory(module, resourceProvider);
    }

    public static CreateLinearMetadataUiUseCase proxyProvideCreateLinearMetadataUiUseCase(PlayerModule instance, ResourceProvider resourceProvider) {
        // Rejects a null result, since the provider method is not @Nullable.
        return Preconditions.checkNotNull(instance.provideCreateLinearMetadataUiUseCase(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
