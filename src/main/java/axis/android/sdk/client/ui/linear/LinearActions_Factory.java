/*
 * Dagger Factory that builds a LinearActions from three dependencies: config actions, a schedule
 * repository and page actions. get delegates to provideInstance, which resolves each Provider at
 * call time and constructs a new instance. create wraps a set of providers in a factory, and
 * newLinearActions builds directly from values that are already resolved.
 */
package axis.android.sdk.client.ui.linear;

import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinearActions_Factory implements Factory<LinearActions> {
  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<PageActions> pageActionsProvider;

  public LinearActions_Factory(Provider<ConfigActions> configActionsProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    this.configActionsProvider = configActionsProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.pageActionsProvider = pageActionsProvider;
  }

  @Override
  public LinearActions get() {
    // Each call resolves the providers again and returns a new LinearActions; any sharing of
    // instances has to come from scoping outside this class.
    return provideInstance(configActionsProvider, scheduleRepositoryProvider, pageActionsProvider);
  }

  public static LinearActions provideInstance(Provider<ConfigActions> configActionsProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    // Providers are read in the order the constructor takes them, so a change to the LinearActions
    // constructor has to be mirrored here and in newLinearActions.
    return new LinearActions(configActionsProvider.get(), scheduleRepositoryProvider.get(), pageActionsProvider.get());
  }

  public static LinearActions_Factory create(Provider<ConfigActions> configActionsProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    return new LinearActions_Factory(configActionsProvider, scheduleRepositoryProvider, pageActionsProvider);
  }

  public static LinearActions newLinearActions(ConfigActions configActions,
      ScheduleRepository scheduleRepository, PageActions pageActions) {
    return new LinearActions(configActions, scheduleRepository, pageActions);
  }
}
