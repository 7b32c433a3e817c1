/*
 * create wraps three providers. Each injectMembers call asks every provider for an instance at
 * that moment and writes it straight into the activity's field, in this order: player view model
 * factory, linear player view model factory, connectivity manager. The providers decide whether
 * those instances are new or shared, not this class.
 */
package axis.androidtv.sdk.app.player;

import axis.android.sdk.common.network.ConnectivityManager;
import axis.androidtv.sdk.app.player.viewmodel.LinearPlayerViewModelFactory;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for PlayerActivity: both player view model factories and the
 * connectivity manager.
 */
public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  /**
   * Providers are kept instead of instances, so nothing is resolved until injection.
   */
  private final Provider<PlayerViewModelFactory> playerViewModelFactoryProvider;

  private final Provider<LinearPlayerViewModelFactory> linearPlayerViewModelFactoryProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public PlayerActivity_MembersInjector(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider,
      Provider<LinearPlayerViewModelFactory> linearPlayerViewModelFactoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
    this.linearPlayerViewModelFactoryProvider = linearPlayerViewModelFactoryProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<PlayerActivity> create(
      Provider<PlayerViewModelFactory> playerViewModelFactoryProvider,
      Provider<LinearPlayerViewModelFactory> linearPlayerViewModelFactoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new PlayerActivity_MembersInjector(
        playerViewModelFactoryProvider, linearPlayerViewModelFactoryProvider, connectivityManagerProvider);
  }

  /**
   * Called once per activity instance to inject. An exception from a provider leaves the later
   * fields unset.
   */
  @Override
  public void injectMembers(PlayerActivity instance) {
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider.get());
    injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  /**
   * The static setters let a single field be set on its own. They assign the field directly, so
   * PlayerActivity's fields must be visible to this package rather than private.
   */
  public static void injectPlayerViewModelFactory(PlayerActivity instance,
      PlayerViewModelFactory playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }

  public static void injectLinearPlayerViewModelFactory(PlayerActivity instance,
      LinearPlayerViewModelFactory linearPlayerViewModelFactory) {
    instance.linearPlayerViewModelFactory = linearPlayerViewModelFactory;
  }

  public static void injectConnectivityManager(PlayerActivity instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }
}
