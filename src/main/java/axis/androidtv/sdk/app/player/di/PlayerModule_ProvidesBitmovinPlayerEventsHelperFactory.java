/*
 * Supplies a BitmovinPlayerEventsHelper to a Dagger graph by delegating to
 * PlayerModule.providesBitmovinPlayerEventsHelper. get() passes through the static provideInstance
 * and proxy methods, so code that holds only a module can get the same value without an instance
 * of this factory. Nothing is cached, so each call asks the module again.
 */
package axis.androidtv.sdk.app.player.di;

import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEventsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory implements Factory<BitmovinPlayerEventsHelper> {
  private final PlayerModule module;

  public PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public BitmovinPlayerEventsHelper get() {
    return provideInstance(module);
  }

  public static BitmovinPlayerEventsHelper provideInstance(PlayerModule module) {
    return proxyProvidesBitmovinPlayerEventsHelper(module);
  }

  public static PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory create(
      PlayerModule module) {
    return new PlayerModule_ProvidesBitmovinPlayerEventsHelperFactory(module);
  }

  public static BitmovinPlayerEventsHelper proxyProvidesBitmovinPlayerEventsHelper(
      PlayerModule instance) {
    // A null from the module throws a NullPointerException with this message instead of passing
    // null on.
    return Preconditions.checkNotNull(instance.providesBitmovinPlayerEventsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
