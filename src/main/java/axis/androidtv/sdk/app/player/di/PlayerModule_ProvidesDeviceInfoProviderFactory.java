/*
 * Supplies a DeviceInfoProvider to a Dagger graph by delegating to
 * PlayerModule.providesDeviceInfoProvider. get() runs through provideInstance and then the proxy
 * method, and the static forms let callers skip creating a factory. The module is asked again on
 * every call.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidesDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final PlayerModule module;

  public PlayerModule_ProvidesDeviceInfoProviderFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfoProvider get() {
    return provideInstance(module);
  }

  public static DeviceInfoProvider provideInstance(PlayerModule module) {
    return proxyProvidesDeviceInfoProvider(module);
  }

  public static PlayerModule_ProvidesDeviceInfoProviderFactory create(PlayerModule module) {
    return new PlayerModule_ProvidesDeviceInfoProviderFactory(module);
  }

  public static DeviceInfoProvider proxyProvidesDeviceInfoProvider(PlayerModule instance) {
    // If the module returns null, this throws a NullPointerException with this message, so a null
    // never reaches the graph.
    return Preconditions.checkNotNull(instance.providesDeviceInfoProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
