/*
 * Supplies a Dagger members injector for AlertDialogFragment. It holds a provider of
 * AlertDialogViewModelFactory, and injectMembers pulls one factory from it and writes it into the
 * fragment's viewModelFactory field.
 */
package axis.androidtv.sdk.app.ui.dialogs;

import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertDialogFragment_MembersInjector implements MembersInjector<AlertDialogFragment> {
  private final Provider<AlertDialogViewModelFactory> viewModelFactoryProvider;

  public AlertDialogFragment_MembersInjector(
      Provider<AlertDialogViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AlertDialogFragment> create(
      Provider<AlertDialogViewModelFactory> viewModelFactoryProvider) {
    return new AlertDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlertDialogFragment instance) {
    // The provider's get() runs again on every injection, so whether fragments share one factory
    // depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AlertDialogFragment instance,
      AlertDialogViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
