/*
 * Lets Dagger obtain PageActions through PageModule.providePageActions behind the Factory
 * interface. The constructor or create stores the module and one provider per dependency. get
 * forwards to provideInstance, which resolves each provider and hands the values to
 * proxyProvidePageActions. That method calls the module and rejects a null result.
 */
package axis.android.sdk.client.page.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.SiteMapLookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no PageActions itself; every get call builds a fresh one from whatever the providers
 * return at that moment.
 */
public final class PageModule_ProvidePageActionsFactory implements Factory<PageActions> {
  /**
   * The module whose providePageActions method does the actual construction.
   */
  private final PageModule module;

  /**
   * One provider per constructor argument of PageActions, kept unresolved until get is called.
   */
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<SiteMapLookup> siteMapLookupProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created when the factory is
   * built.
   */
  public PageModule_ProvidePageActionsFactory(
      PageModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<PageModel> pageModelProvider,
      Provider<SiteMapLookup> siteMapLookupProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.pageModelProvider = pageModelProvider;
    this.siteMapLookupProvider = siteMapLookupProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  /**
   * Delegates to the static path so instance and static callers share one construction route.
   */
  @Override
  public PageActions get() {
    return provideInstance(
        module,
        apiHandlerProvider,
        pageModelProvider,
        siteMapLookupProvider,
        accountModelProvider,
        sessionManagerProvider,
        analyticsActionsProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in parameter order: API
   * handler first, analytics actions last. A provider that throws stops the ones after it from
   * being resolved.
   */
  public static PageActions provideInstance(
      PageModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<PageModel> pageModelProvider,
      Provider<SiteMapLookup> siteMapLookupProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvidePageActions(
        module,
        apiHandlerProvider.get(),
        pageModelProvider.get(),
        siteMapLookupProvider.get(),
        accountModelProvider.get(),
        sessionManagerProvider.get(),
        analyticsActionsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static PageModule_ProvidePageActionsFactory create(
      PageModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<PageModel> pageModelProvider,
      Provider<SiteMapLookup> siteMapLookupProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new PageModule_ProvidePageActionsFactory(
        module,
        apiHandlerProvider,
        pageModelProvider,
        siteMapLookupProvider,
        accountModelProvider,
        sessionManagerProvider,
        analyticsActionsProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding concrete objects can skip the
   * providers entirely.
   */
  public static PageActions proxyProvidePageActions(
      PageModule instance,
      ApiHandler apiHandler,
      PageModel pageModel,
      SiteMapLookup siteMapLookup,
      AccountModel accountModel,
      SessionManager sessionManager,
      AnalyticsActions analyticsActions) {
    // If the module method returned null, checkNotNull throws NullPointerException with this
    // message instead of passing null into the graph.
    return Preconditions.checkNotNull(
        instance.providePageActions(
            apiHandler, pageModel, siteMapLookup, accountModel, sessionManager, analyticsActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
