/*
 * Dagger factory that builds LinearActions by handing a ConfigActions, a ScheduleRepository and a
 * PageActions to LinearModule.provideLinearActions. Calls go from get to provideInstance to
 * proxyProvideLinearActions, and each get() resolves all three providers again and calls the
 * module again. The class itself holds no built instance.
 */
package axis.android.sdk.client.ui.di;

import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.ui.linear.LinearActions;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinearModule_ProvideLinearActionsFactory implements Factory<LinearActions> {
  private final LinearModule module;

  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<PageActions> pageActionsProvider;

  public LinearModule_ProvideLinearActionsFactory(
      LinearModule module,
      Provider<ConfigActions> configActionsProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    this.module = module;
    this.configActionsProvider = configActionsProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.pageActionsProvider = pageActionsProvider;
  }

  @Override
  public LinearActions get() {
    return provideInstance(
        module, configActionsProvider, scheduleRepositoryProvider, pageActionsProvider);
  }

  public static LinearActions provideInstance(
      LinearModule module,
      Provider<ConfigActions> configActionsProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    // Each provider is asked for its value at this moment, in the order config, schedule
    // repository, page actions. Any reuse or cost of those objects is therefore decided by the
    // providers, not here.
    return proxyProvideLinearActions(
        module, configActionsProvider.get(), scheduleRepositoryProvider.get(), pageActionsProvider.get());
  }

  /**
   * Only stores the module and the three providers, and none is read until get().
   */
  public static LinearModule_ProvideLinearActionsFactory create(
      LinearModule module,
      Provider<ConfigActions> configActionsProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PageActions> pageActionsProvider) {
    return new LinearModule_ProvideLinearActionsFactory(
        module, configActionsProvider, scheduleRepositoryProvider, pageActionsProvider);
  }

  /**
   * Static, so components can call it with ready values. A null from provideLinearActions becomes
   * a NullPointerException with this message rather than being injected.
   */
  public static LinearActions proxyProvideLinearActions(
      LinearModule instance,
      ConfigActions configActions,
      ScheduleRepository scheduleRepository,
      PageActions pageActions) {
    return Preconditions.checkNotNull(
        instance.provideLinearActions(configActions, scheduleRepository, pageActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
