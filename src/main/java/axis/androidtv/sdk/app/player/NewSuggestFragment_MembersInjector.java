/*
 * A Dagger members injector that sets NewSuggestFragment's package-visible playerViewModelFactory
 * field. It must run before the fragment's onCreate, which passes that factory to
 * ViewModelProviders.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSuggestFragment_MembersInjector implements MembersInjector<NewSuggestFragment> {
    private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

    public NewSuggestFragment_MembersInjector(Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
        this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
    }

    public static MembersInjector<NewSuggestFragment> create(Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
        return new NewSuggestFragment_MembersInjector(playerViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(NewSuggestFragment instance) {
        // provider.get() is called on every injection, so whether fragments share one factory
        // depends on how the provider is bound.
        injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
    }

    public static void injectPlayerViewModelFactory(NewSuggestFragment instance,
            PlayerViewModelFactory playerViewModelFactory) {
        instance.playerViewModelFactory = playerViewModelFactory;
    }
}
