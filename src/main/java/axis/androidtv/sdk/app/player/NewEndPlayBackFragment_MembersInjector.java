/*
 * Fills the end-playback fragment's package-visible playerViewModelFactory field. injectMembers
 * takes a value from the provider on each call and assigns it through the static helper, which
 * callers can also use directly with a ready factory. Injection has to finish before the
 * fragment's onCreate reads the field.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewEndPlayBackFragment_MembersInjector implements MembersInjector<NewEndPlayBackFragment> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public NewEndPlayBackFragment_MembersInjector(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<NewEndPlayBackFragment> create(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new NewEndPlayBackFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewEndPlayBackFragment instance) {
    // A new provider.get call is made for each injection, so whether fragments share a factory
    // depends on the provider's binding.
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  public static void injectPlayerViewModelFactory(NewEndPlayBackFragment instance,
      PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
