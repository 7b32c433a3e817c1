/*
 * Dagger factory that builds a ScheduleInMemoryCache by giving a ConfigActions to
 * LinearModule.provideScheduleInMemoryCache. Each get() reads the config provider afresh and calls
 * the module again, and no cache instance is kept here.
 */
package axis.android.sdk.client.ui.di;

import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.ui.linear.schedule.ScheduleInMemoryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinearModule_ProvideScheduleInMemoryCacheFactory implements Factory<ScheduleInMemoryCache> {
  private final LinearModule module;

  private final Provider<ConfigActions> configActionsProvider;

  public LinearModule_ProvideScheduleInMemoryCacheFactory(
      LinearModule module, Provider<ConfigActions> configActionsProvider) {
    this.module = module;
    this.configActionsProvider = configActionsProvider;
  }

  @Override
  public ScheduleInMemoryCache get() {
    return provideInstance(module, configActionsProvider);
  }

  public static ScheduleInMemoryCache provideInstance(
      LinearModule module, Provider<ConfigActions> configActionsProvider) {
    // The ConfigActions is fetched at call time, so each call gets whatever that provider returns
    // now.
    return proxyProvideScheduleInMemoryCache(module, configActionsProvider.get());
  }

  public static LinearModule_ProvideScheduleInMemoryCacheFactory create(
      LinearModule module, Provider<ConfigActions> configActionsProvider) {
    return new LinearModule_ProvideScheduleInMemoryCacheFactory(module, configActionsProvider);
  }

  /**
   * Static, so components can pass a ready ConfigActions. A null from the module becomes a
   * NullPointerException with this message.
   */
  public static ScheduleInMemoryCache proxyProvideScheduleInMemoryCache(
      LinearModule instance, ConfigActions configActions) {
    return Preconditions.checkNotNull(
        instance.provideScheduleInMemoryCache(configActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
