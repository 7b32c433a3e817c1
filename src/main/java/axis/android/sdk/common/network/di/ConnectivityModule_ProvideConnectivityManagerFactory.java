/*
 * Builds a ConnectivityManager for the Dagger graph. get pulls the model from its Provider and
 * delegates to the module's provider method, and the static helpers do the same without a factory
 * instance.
 */
package axis.android.sdk.common.network.di;

import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ConnectivityModule module;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public ConnectivityModule_ProvideConnectivityManagerFactory(
      ConnectivityModule module, Provider<ConnectivityModel> connectivityModelProvider) {
    this.module = module;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  /**
   * Builds a new manager on each call; this class keeps no cached instance.
   */
  @Override
  public ConnectivityManager get() {
    return provideInstance(module, connectivityModelProvider);
  }

  public static ConnectivityManager provideInstance(
      ConnectivityModule module, Provider<ConnectivityModel> connectivityModelProvider) {
    // The model provider is queried on every call, so its scoping decides whether managers share
    // one model.
    return proxyProvideConnectivityManager(module, connectivityModelProvider.get());
  }

  public static ConnectivityModule_ProvideConnectivityManagerFactory create(
      ConnectivityModule module, Provider<ConnectivityModel> connectivityModelProvider) {
    return new ConnectivityModule_ProvideConnectivityManagerFactory(
        module, connectivityModelProvider);
  }

  public static ConnectivityManager proxyProvideConnectivityManager(
      ConnectivityModule instance, ConnectivityModel connectivityModel) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching injection sites.
    return Preconditions.checkNotNull(
        instance.provideConnectivityManager(connectivityModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
