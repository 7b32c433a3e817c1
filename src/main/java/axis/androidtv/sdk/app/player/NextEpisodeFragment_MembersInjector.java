/*
 * Fills NextEpisodeFragment's playerViewModelFactory field from a Provider, which needs that field
 * to be non-private. Each call to injectMembers takes one value from the provider and assigns it
 * directly.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextEpisodeFragment_MembersInjector implements MembersInjector<NextEpisodeFragment> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public NextEpisodeFragment_MembersInjector(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<NextEpisodeFragment> create(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new NextEpisodeFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NextEpisodeFragment instance) {
    // The provider is asked once per injected instance; whether that yields a new or shared
    // factory depends on the provider.
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  public static void injectPlayerViewModelFactory(NextEpisodeFragment instance,
      PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
