/*
 * Builds a ConnectivityModel by calling the module's provider method. Its static helpers mirror
 * get so it can be used without a factory instance.
 */
package axis.android.sdk.common.network.di;

import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityModule_ProvideConnectivityModelFactory
    implements Factory<ConnectivityModel> {
  private final ConnectivityModule module;

  public ConnectivityModule_ProvideConnectivityModelFactory(ConnectivityModule module) {
    this.module = module;
  }

  /**
   * Creates a new model on each call; any sharing comes from scoping outside this class.
   */
  @Override
  public ConnectivityModel get() {
    return provideInstance(module);
  }

  public static ConnectivityModel provideInstance(ConnectivityModule module) {
    return proxyProvideConnectivityModel(module);
  }

  public static ConnectivityModule_ProvideConnectivityModelFactory create(
      ConnectivityModule module) {
    return new ConnectivityModule_ProvideConnectivityModelFactory(module);
  }

  public static ConnectivityModel proxyProvideConnectivityModel(ConnectivityModule instance) {
    // Rejects a null result from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideConnectivityModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
