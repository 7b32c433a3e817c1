/*
 * Dagger MembersInjector that fills MainActivity's injected fields from three providers. Fields
 * declared on the base activity are set first through its own injector, then the language view
 * model declared on MainActivity.
 */
package axis.androidtv.sdk.app;

import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.base.BaseApptvActivity_MembersInjector;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;
import axis.androidtv.sdk.app.multilingual.viewmodel.LanguageViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ApptvViewModel> apptvViewModelProvider;

  private final Provider<LanguageViewModel> languageViewModelProvider;

  public MainActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<ApptvViewModel> apptvViewModelProvider,
      Provider<LanguageViewModel> languageViewModelProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.apptvViewModelProvider = apptvViewModelProvider;
    this.languageViewModelProvider = languageViewModelProvider;
  }

  /**
   * Static factory used in place of the constructor; it only keeps the given providers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ApptvViewModel> apptvViewModelProvider,
      Provider<LanguageViewModel> languageViewModelProvider) {
    return new MainActivity_MembersInjector(navigationManagerProvider, apptvViewModelProvider, languageViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get is called on each provider every time injection runs, so whether an instance is shared
    // depends on how that provider is scoped.
    BaseApptvActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    BaseApptvActivity_MembersInjector.injectApptvViewModel(instance, apptvViewModelProvider.get());
    injectLanguageViewModel(instance, languageViewModelProvider.get());
  }

  /**
   * Writes the field directly, so languageViewModel must stay visible to this package and not be
   * private.
   */
  public static void injectLanguageViewModel(MainActivity instance,
      LanguageViewModel languageViewModel) {
    instance.languageViewModel = languageViewModel;
  }
}
