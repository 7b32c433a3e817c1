/*
 * Dagger factory that builds a ScheduleRemoteDataSource by passing an ApiHandler, an
 * AccountActions and a SessionManager to LinearModule.provideScheduleRemoteDataSource. Calls go
 * from get to provideInstance to proxyProvideScheduleRemoteDataSource. Each get() resolves all
 * three providers and calls the module anew, so this class stores only the module and its
 * providers.
 */
package axis.android.sdk.client.ui.di;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinearModule_ProvideScheduleRemoteDataSourceFactory implements Factory<ScheduleRemoteDataSource> {
  private final LinearModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AccountActions> accountActionsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LinearModule_ProvideScheduleRemoteDataSourceFactory(
      LinearModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.accountActionsProvider = accountActionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ScheduleRemoteDataSource get() {
    return provideInstance(
        module, apiHandlerProvider, accountActionsProvider, sessionManagerProvider);
  }

  public static ScheduleRemoteDataSource provideInstance(
      LinearModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Providers are read in parameter order, API handler, account actions, then session manager,
    // each at the moment of this call. Whether those objects are shared is up to the providers.
    return proxyProvideScheduleRemoteDataSource(
        module,
        apiHandlerProvider.get(),
        accountActionsProvider.get(),
        sessionManagerProvider.get());
  }

  /**
   * Only keeps references, and nothing is built or resolved until get() runs.
   */
  public static LinearModule_ProvideScheduleRemoteDataSourceFactory create(
      LinearModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LinearModule_ProvideScheduleRemoteDataSourceFactory(
        module, apiHandlerProvider, accountActionsProvider, sessionManagerProvider);
  }

  /**
   * Static, so components can call the module with ready values. A null result becomes a
   * NullPointerException carrying this message instead of being injected into callers.
   */
  public static ScheduleRemoteDataSource proxyProvideScheduleRemoteDataSource(
      LinearModule instance,
      ApiHandler apiHandler,
      AccountActions accountActions,
      SessionManager sessionManager) {
    return Preconditions.checkNotNull(
        instance.provideScheduleRemoteDataSource(apiHandler, accountActions, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
