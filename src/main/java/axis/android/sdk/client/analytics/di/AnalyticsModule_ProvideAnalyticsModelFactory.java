/*
 * Creates the AnalyticsModel from account, page, session and region collaborators. Those are an
 * AccountContentHelper, a PageModel, a SessionManager and a RegionInteractor. get() resolves each
 * provider and hands the four values to AnalyticsModule.provideAnalyticsModel through
 * proxyProvideAnalyticsModel, which throws on a null result. Several other analytics factories in
 * this package take an AnalyticsModel, so this factory's output feeds the two use-case factories,
 * the event mapper and the actions.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.region.RegionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsModule.provideAnalyticsModel.
 */
public final class AnalyticsModule_ProvideAnalyticsModelFactory implements Factory<AnalyticsModel> {
  private final AnalyticsModule module;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  private final Provider<PageModel> pageModelProvider;

  /**
   * Its values come from whatever the graph binds for SessionManager, such as
   * ApplicationModule.providesSessionManager.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RegionInteractor> regionInteractorProvider;

  public AnalyticsModule_ProvideAnalyticsModelFactory(AnalyticsModule module, Provider<AccountContentHelper> accountContentHelperProvider, Provider<PageModel> pageModelProvider, Provider<SessionManager> sessionManagerProvider, Provider<RegionInteractor> regionInteractorProvider) {
    this.module = module;
    this.accountContentHelperProvider = accountContentHelperProvider;
    this.pageModelProvider = pageModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.regionInteractorProvider = regionInteractorProvider;
  }

  @Override
  public AnalyticsModel get() {
    return provideInstance(module, accountContentHelperProvider, pageModelProvider, sessionManagerProvider, regionInteractorProvider);
  }

  public static AnalyticsModel provideInstance(AnalyticsModule module, Provider<AccountContentHelper> accountContentHelperProvider, Provider<PageModel> pageModelProvider, Provider<SessionManager> sessionManagerProvider, Provider<RegionInteractor> regionInteractorProvider) {
    // The four providers are resolved in declaration order, once per call. Each new AnalyticsModel
    // gets whatever instances those providers return at that moment.
    return proxyProvideAnalyticsModel(module, accountContentHelperProvider.get(), pageModelProvider.get(), sessionManagerProvider.get(), regionInteractorProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsModelFactory create(AnalyticsModule module, Provider<AccountContentHelper> accountContentHelperProvider, Provider<PageModel> pageModelProvider, Provider<SessionManager> sessionManagerProvider, Provider<RegionInteractor> regionInteractorProvider) {
    // Only captures the arguments; construction is deferred to get().
    return new AnalyticsModule_ProvideAnalyticsModelFactory(module, accountContentHelperProvider, pageModelProvider, sessionManagerProvider, regionInteractorProvider);
  }

  public static AnalyticsModel proxyProvideAnalyticsModel(AnalyticsModule instance, AccountContentHelper accountContentHelper, PageModel pageModel, SessionManager sessionManager, RegionInteractor regionInteractor) {
    // A null from provideAnalyticsModel is rejected here with NullPointerException instead of
    // reaching the use cases that depend on the model.
    return Preconditions.checkNotNull(instance.provideAnalyticsModel(accountContentHelper, pageModel, sessionManager, regionInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
