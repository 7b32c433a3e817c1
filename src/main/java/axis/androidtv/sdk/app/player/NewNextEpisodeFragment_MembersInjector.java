/*
 * Dagger members injector that fills the fragment's playerViewModelFactory field from a Provider.
 * injectMembers takes one factory from the provider on each call. That call must happen before the
 * fragment's onCreate, which uses the factory to get its PlayerViewModel.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Used for injecting viewmodel factory to fragment.
 */
public final class NewNextEpisodeFragment_MembersInjector implements MembersInjector<NewNextEpisodeFragment> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public NewNextEpisodeFragment_MembersInjector(Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<NewNextEpisodeFragment> create(Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new NewNextEpisodeFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewNextEpisodeFragment instance) {
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  /**
   * Static form of the same assignment, usable with an already obtained factory; it writes the
   * package-visible field directly.
   */
  public static void injectPlayerViewModelFactory(NewNextEpisodeFragment instance, PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
