/*
 * Dagger members injector for the player fragment. It takes one PlayerViewModelFactory from the
 * provider on each injection and delegates the assignment to the PlayerBaseFragment injector's
 * static helper.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Used for injecting viewmodel factory to fragment.
 */
public final class NewPlayerFragment_MembersInjector implements MembersInjector<NewPlayerFragment> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public NewPlayerFragment_MembersInjector(Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<NewPlayerFragment> create(Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new NewPlayerFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewPlayerFragment instance) {
    // Delegating to the base fragment's injector applies the same injection for this subclass.
    PlayerBaseFragment_MembersInjector.injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }
}
