/*
 * Dagger factory that builds SearchActions by resolving three providers and delegating to
 * SearchModule.provideSearchActions. Construction only stores the module and providers; nothing is
 * resolved until get() runs.
 */
package axis.android.sdk.client.search.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.search.SearchActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchActionsFactory implements Factory<SearchActions> {
  private final SearchModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  public SearchModule_ProvideSearchActionsFactory(
      SearchModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
  }

  /**
   * Each call resolves the providers again and runs the module method again, since this class
   * holds no built instance.
   */
  @Override
  public SearchActions get() {
    return provideInstance(
        module, apiHandlerProvider, sessionManagerProvider, accountModelProvider);
  }

  public static SearchActions provideInstance(
      SearchModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider) {
    // The dependencies are pulled in argument order: ApiHandler, then SessionManager, then
    // AccountModel.
    return proxyProvideSearchActions(
        module, apiHandlerProvider.get(), sessionManagerProvider.get(), accountModelProvider.get());
  }

  /**
   * Static entry point that is the same as the constructor, so callers can obtain a factory
   * without using new.
   */
  public static SearchModule_ProvideSearchActionsFactory create(
      SearchModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider) {
    return new SearchModule_ProvideSearchActionsFactory(
        module, apiHandlerProvider, sessionManagerProvider, accountModelProvider);
  }

  /**
   * Lets code that already holds resolved dependencies call the module method without going
   * through providers.
   */
  public static SearchActions proxyProvideSearchActions(
      SearchModule instance,
      ApiHandler apiHandler,
      SessionManager sessionManager,
      AccountModel accountModel) {
    // If the module method returns null, this throws NullPointerException with the given message
    // instead of handing a null SearchActions to the object graph.
    return Preconditions.checkNotNull(
        instance.provideSearchActions(apiHandler, sessionManager, accountModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
