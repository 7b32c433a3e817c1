/*
 * Dagger Factory for ScheduleInMemoryCache, whose only dependency is ConfigActions. get resolves
 * the provider through provideInstance and builds a new cache on every call. create wraps a
 * provider, and newScheduleInMemoryCache builds from a ConfigActions that is already resolved.
 */
package axis.android.sdk.client.ui.linear.schedule;

import axis.android.sdk.client.config.ConfigActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleInMemoryCache_Factory implements Factory<ScheduleInMemoryCache> {
  private final Provider<ConfigActions> configActionsProvider;

  public ScheduleInMemoryCache_Factory(Provider<ConfigActions> configActionsProvider) {
    this.configActionsProvider = configActionsProvider;
  }

  @Override
  public ScheduleInMemoryCache get() {
    return provideInstance(configActionsProvider);
  }

  public static ScheduleInMemoryCache provideInstance(
      Provider<ConfigActions> configActionsProvider) {
    // The provider is resolved on each call, so two calls may receive different ConfigActions
    // objects unless that binding is scoped.
    return new ScheduleInMemoryCache(configActionsProvider.get());
  }

  public static ScheduleInMemoryCache_Factory create(
      Provider<ConfigActions> configActionsProvider) {
    return new ScheduleInMemoryCache_Factory(configActionsProvider);
  }

  public static ScheduleInMemoryCache newScheduleInMemoryCache(ConfigActions configActions) {
    return new ScheduleInMemoryCache(configActions);
  }
}
