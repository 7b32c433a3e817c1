/*
 * Builds VideoActions from a ContentModule and five dependency providers. get hands the stored
 * providers to provideInstance, which resolves them and passes the values to
 * proxyProvideVideoAction. That method calls the module's provideVideoAction and rejects a null
 * result. Nothing is cached here, so each get repeats the lookups and the module call.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.page.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideVideoActionFactory
    implements Factory<VideoActions> {
  /**
   * Module whose provideVideoAction creates each result.
   */
  private final ContentModule module;

  /**
   * Held unresolved and queried only when get runs, so each build sees whatever these providers
   * return at that moment.
   */
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  /**
   * Stores references only; no dependency is created until get is called.
   */
  public ContentModule_ProvideVideoActionFactory(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.pageModelProvider = pageModelProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public VideoActions get() {
    return provideInstance(
        module,
        apiHandlerProvider,
        sessionManagerProvider,
        accountModelProvider,
        pageModelProvider,
        analyticsActionsProvider);
  }

  /**
   * Resolves the providers in parameter order: api handler, session manager, account model, page
   * model, analytics actions. Any provider that throws stops the build before the module is asked.
   */
  public static VideoActions provideInstance(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvideVideoAction(
        module,
        apiHandlerProvider.get(),
        sessionManagerProvider.get(),
        accountModelProvider.get(),
        pageModelProvider.get(),
        analyticsActionsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical arguments and behaviour.
   */
  public static ContentModule_ProvideVideoActionFactory create(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new ContentModule_ProvideVideoActionFactory(
        module,
        apiHandlerProvider,
        sessionManagerProvider,
        accountModelProvider,
        pageModelProvider,
        analyticsActionsProvider);
  }

  /**
   * Works on resolved values, so it can be used without providers. A null from provideVideoAction
   * throws with the message below.
   */
  public static VideoActions proxyProvideVideoAction(
      ContentModule instance,
      ApiHandler apiHandler,
      SessionManager sessionManager,
      AccountModel accountModel,
      PageModel pageModel,
      AnalyticsActions analyticsActions) {
    return Preconditions.checkNotNull(
        instance.provideVideoAction(
            apiHandler,
            sessionManager,
            accountModel,
            pageModel,
            analyticsActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
