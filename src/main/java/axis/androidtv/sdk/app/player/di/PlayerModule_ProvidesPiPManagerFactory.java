/*
 * Supplies a PiPManager to a Dagger graph by delegating to PlayerModule.providesPiPManager. It
 * goes through get(), then provideInstance, then the proxy method, and the module is called again
 * on each request.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.pip.PiPManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidesPiPManagerFactory implements Factory<PiPManager> {
  private final PlayerModule module;

  public PlayerModule_ProvidesPiPManagerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public PiPManager get() {
    return provideInstance(module);
  }

  public static PiPManager provideInstance(PlayerModule module) {
    return proxyProvidesPiPManager(module);
  }

  public static PlayerModule_ProvidesPiPManagerFactory create(PlayerModule module) {
    return new PlayerModule_ProvidesPiPManagerFactory(module);
  }

  public static PiPManager proxyProvidesPiPManager(PlayerModule instance) {
    // A null PiPManager from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPiPManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
