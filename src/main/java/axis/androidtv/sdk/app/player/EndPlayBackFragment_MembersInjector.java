/*
 * Supplies EndPlayBackFragment with its PlayerViewModelFactory: injectMembers takes a factory from
 * the held provider and writes it into the package-private field, which onCreate needs set before
 * it runs. The static injectPlayerViewModelFactory lets a caller assign a given factory directly,
 * and create builds an injector around a provider.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndPlayBackFragment_MembersInjector implements MembersInjector<EndPlayBackFragment> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public EndPlayBackFragment_MembersInjector(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<EndPlayBackFragment> create(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new EndPlayBackFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EndPlayBackFragment instance) {
    // Asks the provider on each call, so whether fragments share one factory depends on the
    // provider's binding.
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  public static void injectPlayerViewModelFactory(EndPlayBackFragment instance,
      PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
