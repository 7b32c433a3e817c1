/*
 * Dagger factory that supplies NavigationManager by passing a PageModel to
 * NavigationModule.provideNavigationManager. Each get() reads the PageModel provider and calls the
 * module, which builds a new manager every time. This class keeps no instance, so sharing must
 * come from whatever wraps it.
 */
package axis.android.sdk.client.ui.di;

import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.ui.NavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideNavigationManagerFactory
    implements Factory<NavigationManager> {
  private final NavigationModule module;

  private final Provider<PageModel> pageModelProvider;

  public NavigationModule_ProvideNavigationManagerFactory(
      NavigationModule module, Provider<PageModel> pageModelProvider) {
    this.module = module;
    this.pageModelProvider = pageModelProvider;
  }

  @Override
  public NavigationManager get() {
    return provideInstance(module, pageModelProvider);
  }

  public static NavigationManager provideInstance(
      NavigationModule module, Provider<PageModel> pageModelProvider) {
    return proxyProvideNavigationManager(module, pageModelProvider.get());
  }

  /**
   * Only stores the module and provider, and nothing is resolved until get().
   */
  public static NavigationModule_ProvideNavigationManagerFactory create(
      NavigationModule module, Provider<PageModel> pageModelProvider) {
    return new NavigationModule_ProvideNavigationManagerFactory(module, pageModelProvider);
  }

  /**
   * Static, so components can call the module directly. A null return becomes a
   * NullPointerException with this message.
   */
  public static NavigationManager proxyProvideNavigationManager(
      NavigationModule instance, PageModel pageModel) {
    return Preconditions.checkNotNull(
        instance.provideNavigationManager(pageModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
