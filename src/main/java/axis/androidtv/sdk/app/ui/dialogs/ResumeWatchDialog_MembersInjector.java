/*
 * Supplies a Dagger members injector for ResumeWatchDialog. It keeps a provider of
 * PlayerViewModelFactory, and injectMembers takes one factory from it and assigns it to the
 * dialog's playerViewModelFactory field.
 */
package axis.androidtv.sdk.app.ui.dialogs;

import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResumeWatchDialog_MembersInjector implements MembersInjector<ResumeWatchDialog> {
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  public ResumeWatchDialog_MembersInjector(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
  }

  public static MembersInjector<ResumeWatchDialog> create(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider) {
    return new ResumeWatchDialog_MembersInjector(playerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResumeWatchDialog instance) {
    // A new get() call happens on each injection, so sharing depends on the provider's scope.
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
  }

  public static void injectPlayerViewModelFactory(ResumeWatchDialog instance,
      PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }
}
