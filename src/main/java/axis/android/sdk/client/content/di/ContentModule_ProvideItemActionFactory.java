/*
 * Yields ItemActions by resolving six providers and passing their values to
 * ContentModule.provideItemAction. The six are the network handler, session, account model, item
 * model, page model and analytics. get forwards to the static provideInstance, which unwraps each
 * provider in parameter order. That forwards to proxyProvideItemAction, which calls the module and
 * throws NullPointerException on a null result. The factory keeps no built instance between calls.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemModel;
import axis.android.sdk.client.page.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Usable anywhere a Provider of ItemActions is expected, since Factory extends Provider.
 */
public final class ContentModule_ProvideItemActionFactory
    implements Factory<ItemActions> {
  /**
   * Its provideItemAction method performs the construction, and the module is dereferenced on
   * every get.
   */
  private final ContentModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<ItemModel> itemModelProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public ContentModule_ProvideItemActionFactory(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ItemModel> itemModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.itemModelProvider = itemModelProvider;
    this.pageModelProvider = pageModelProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  /**
   * Builds a fresh ItemActions on every call, because provideItemAction always uses new; any
   * sharing comes only from the objects the providers return.
   */
  @Override
  public ItemActions get() {
    return provideInstance(
        module,
        apiHandlerProvider,
        sessionManagerProvider,
        accountModelProvider,
        itemModelProvider,
        pageModelProvider,
        analyticsActionsProvider);
  }

  /**
   * Arguments are evaluated left to right, so apiHandler is resolved first and analyticsActions
   * last. If one get throws, the remaining providers are not called and no ItemActions is built.
   */
  public static ItemActions provideInstance(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ItemModel> itemModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvideItemAction(
        module,
        apiHandlerProvider.get(),
        sessionManagerProvider.get(),
        accountModelProvider.get(),
        itemModelProvider.get(),
        pageModelProvider.get(),
        analyticsActionsProvider.get());
  }

  /**
   * Builds the factory without touching any provider; resolution is deferred until get.
   */
  public static ContentModule_ProvideItemActionFactory create(
      ContentModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ItemModel> itemModelProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new ContentModule_ProvideItemActionFactory(
        module,
        apiHandlerProvider,
        sessionManagerProvider,
        accountModelProvider,
        itemModelProvider,
        pageModelProvider,
        analyticsActionsProvider);
  }

  /**
   * Accepts resolved values directly and checks the module's result for null before returning it.
   */
  public static ItemActions proxyProvideItemAction(
      ContentModule instance,
      ApiHandler apiHandler,
      SessionManager sessionManager,
      AccountModel accountModel,
      ItemModel itemModel,
      PageModel pageModel,
      AnalyticsActions analyticsActions) {
    return Preconditions.checkNotNull(
        instance.provideItemAction(
            apiHandler,
            sessionManager,
            accountModel,
            itemModel,
            pageModel,
            analyticsActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
