/*
 * Dagger members injector for BaseApptvActivity. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the activity's
 * protected fields, navigationManager before apptvViewModel. The static inject methods let a
 * caller set a single field directly without going through a Provider.
 */
package axis.androidtv.sdk.app.base;

import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseApptvActivity_MembersInjector implements MembersInjector<BaseApptvActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ApptvViewModel> apptvViewModelProvider;

  public BaseApptvActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ApptvViewModel> apptvViewModelProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.apptvViewModelProvider = apptvViewModelProvider;
  }

  public static MembersInjector<BaseApptvActivity> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApptvViewModel> apptvViewModelProvider) {
    return new BaseApptvActivity_MembersInjector(navigationManagerProvider, apptvViewModelProvider);
  }

  @Override
  public void injectMembers(BaseApptvActivity instance) {
    // Whether get() returns a new or a shared instance depends on how each binding is scoped.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectApptvViewModel(instance, apptvViewModelProvider.get());
  }

  public static void injectNavigationManager(BaseApptvActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectApptvViewModel(BaseApptvActivity instance,
      ApptvViewModel apptvViewModel) {
    instance.apptvViewModel = apptvViewModel;
  }
}
