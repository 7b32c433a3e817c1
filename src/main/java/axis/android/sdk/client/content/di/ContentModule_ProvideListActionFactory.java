/*
 * Builds ListActions from a ContentModule and six dependency providers. get passes the stored
 * providers to provideInstance, which resolves each one and hands the plain values to
 * proxyProvideListAction. That method calls the module's provideListAction and rejects a null
 * result. No instance is cached by this class, so each get repeats every provider lookup and the
 * module call.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListModel;
import axis.android.sdk.client.page.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideListActionFactory
    implements Factory<ListActions> {
  /**
   * Module whose provideListAction builds the result; it is held so every get call can reuse it.
   */
  private final ContentModule module;

  /**
   * Providers are stored unresolved and queried only inside provideInstance, so each get takes
   * fresh values from them.
   */
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<ListModel> listModelProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  /**
   * Only stores the references. No provider is called here, so building the factory does not
   * create any dependency.
   */
  public ContentModule_ProvideListActionFactory(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ListModel> listModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.listModelProvider = listModelProvider;
    this.pageModelProvider = pageModelProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public ListActions get() {
    return provideInstance(
        module,
        apiHandlerProvider,
        sessionManagerProvider,
        accountModelProvider,
        listModelProvider,
        pageModelProvider,
        analyticsActionsProvider);
  }

  /**
   * Calls get on each provider in parameter order: api handler, session manager, account model,
   * list model, page model, analytics actions. This happens before the module call, so a failure
   * in any provider stops the build before provideListAction runs.
   */
  public static ListActions provideInstance(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ListModel> listModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvideListAction(
        module,
        apiHandlerProvider.get(),
        sessionManagerProvider.get(),
        accountModelProvider.get(),
        listModelProvider.get(),
        pageModelProvider.get(),
        analyticsActionsProvider.get());
  }

  /**
   * Static creation point that does the same as the constructor and keeps the providers unresolved
   * until get.
   */
  public static ContentModule_ProvideListActionFactory create(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ListModel> listModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new ContentModule_ProvideListActionFactory(
        module,
        apiHandlerProvider,
        sessionManagerProvider,
        accountModelProvider,
        listModelProvider,
        pageModelProvider,
        analyticsActionsProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called directly without providers.
   * The module's result must be non-null or the check throws with the message below.
   */
  public static ListActions proxyProvideListAction(
      ContentModule instance,
      ApiHandler apiHandler,
      SessionManager sessionManager,
      AccountModel accountModel,
      ListModel listModel,
      PageModel pageModel,
      AnalyticsActions analyticsActions) {
    return Preconditions.checkNotNull(
        instance.provideListAction(
            apiHandler,
            sessionManager,
            accountModel,
            listModel,
            pageModel,
            analyticsActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
