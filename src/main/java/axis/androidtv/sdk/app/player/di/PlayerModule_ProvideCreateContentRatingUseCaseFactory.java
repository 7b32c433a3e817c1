/*
 * Supplies CreateContentRatingUseCase instances to Dagger by calling
 * PlayerModule.provideCreateContentRatingUseCase. get() resolves a ConfigActions from its provider
 * on each call and hands it through provideInstance to the proxy method, which throws a
 * NullPointerException if the module returns null. The static create and helper methods let a
 * component build the factory or run the provider method without an instance of this class.
 */
package axis.androidtv.sdk.app.player.di;

import axis.android.sdk.client.config.ConfigActions;
import axis.androidtv.sdk.app.player.contentrating.CreateContentRatingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideCreateContentRatingUseCaseFactory implements Factory<CreateContentRatingUseCase> {
    private final PlayerModule module;

    /**
     * Queried once per get(), not at construction, so the ConfigActions is resolved only when a
     * use case is actually requested.
     */
    private final Provider<ConfigActions> configActionsProvider;

    public PlayerModule_ProvideCreateContentRatingUseCaseFactory(PlayerModule module, Provider<ConfigActions> configActionsProvider) {
        this.module = module;
        this.configActionsProvider = configActionsProvider;
    }

    @Override
    public CreateContentRatingUseCase get() {
        return provideInstance(module, configActionsProvider);
    }

    public static CreateContentRatingUseCase provideInstance(PlayerModule module, Provider<ConfigActions> configActionsProvider) {
        return proxyProvideCreateContentRatingUseCase(module, configActionsProvider.get());
    }

    public static PlayerModule_ProvideCreateContentRatingUseCaseFactory create(PlayerModule module, Provider<ConfigActions> configActionsProvider) {
        return new PlayerModule_ProvideCreateContentRatingUseCaseFactory(module, configActionsProvider);
    }

    public static CreateContentRatingUseCase proxyProvideCreateContentRatingUseCase(PlayerModule instance, ConfigActions configActions) {
        // Enforces that the module method never returns null, since it carries no @Nullable.
        return Preconditions.checkNotNull(instance.provideCreateContentRatingUseCase(configActions), "Cannot return null from a non-@Nullable @Provides method");
    }
}
