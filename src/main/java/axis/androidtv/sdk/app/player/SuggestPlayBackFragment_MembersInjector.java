/*
 * Supplies the injected field of SuggestPlayBackFragment. Each injectMembers call takes a value
 * from the provider and writes it into the fragment's package-visible playerViewModelFactory
 * field. Injection has to happen before the fragment's onCreate, which uses that factory to obtain
 * the view model.
 */
package axis.androidtv.sdk.app.player;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestPlayBackFragment_MembersInjector implements MembersInjector<SuggestPlayBackFragment> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public SuggestPlayBackFragment_MembersInjector(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<SuggestPlayBackFragment> create(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new SuggestPlayBackFragment_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SuggestPlayBackFragment instance) {
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  public static void injectPlayerViewModelFactory(SuggestPlayBackFragment instance,
      PlayerViewModelFactory playerViewModelFactory) {
    // A direct field write works because the field has package access and both classes share a
    // package.
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
