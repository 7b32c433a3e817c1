/*
 * Provides AlertDialogViewModelFactory instances to Dagger by delegating to AlertDialogModule.
 * get() goes through provideInstance, which pulls an AnalyticsActions from its provider and passes
 * it to the module's provideAlertDialogViewModelFactory. The static create and proxy methods let
 * callers build this factory or call the module directly.
 */
package axis.androidtv.sdk.app.ui.dialogs.di;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertDialogModule_ProvideAlertDialogViewModelFactoryFactory implements Factory<AlertDialogViewModelFactory> {
  private final AlertDialogModule module;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public AlertDialogModule_ProvideAlertDialogViewModelFactoryFactory(AlertDialogModule module,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public AlertDialogViewModelFactory get() {
    // Nothing is cached here, so each get() asks the analytics provider again and calls the module
    // method again.
    return provideInstance(module, analyticsActionsProvider);
  }

  public static AlertDialogViewModelFactory provideInstance(AlertDialogModule module,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvideAlertDialogViewModelFactory(module, analyticsActionsProvider.get());
  }

  public static AlertDialogModule_ProvideAlertDialogViewModelFactoryFactory create(
      AlertDialogModule module, Provider<AnalyticsActions> analyticsActionsProvider) {
    return new AlertDialogModule_ProvideAlertDialogViewModelFactoryFactory(module, analyticsActionsProvider);
  }

  public static AlertDialogViewModelFactory proxyProvideAlertDialogViewModelFactory(
      AlertDialogModule instance, AnalyticsActions analyticsActions) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being handed on to the class being injected.
    return Preconditions.checkNotNull(instance.provideAlertDialogViewModelFactory(analyticsActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
