/*
 * Dagger Factory that builds a ScheduleRemoteDataSource from an ApiHandler, AccountActions and a
 * SessionManager. get passes the three held providers to provideInstance, which resolves them and
 * calls the constructor. create wraps providers in a factory, while newScheduleRemoteDataSource
 * skips providers and takes the resolved objects directly.
 */
package axis.android.sdk.client.ui.linear.schedule;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRemoteDataSource_Factory implements Factory<ScheduleRemoteDataSource> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AccountActions> accountActionsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ScheduleRemoteDataSource_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.accountActionsProvider = accountActionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ScheduleRemoteDataSource get() {
    // Returns a new ScheduleRemoteDataSource each time; this factory keeps no instance of its own.
    return provideInstance(apiHandlerProvider, accountActionsProvider, sessionManagerProvider);
  }

  public static ScheduleRemoteDataSource provideInstance(Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The argument order must match the ScheduleRemoteDataSource constructor: API handler, account
    // actions, then session manager.
    return new ScheduleRemoteDataSource(apiHandlerProvider.get(), accountActionsProvider.get(), sessionManagerProvider.get());
  }

  public static ScheduleRemoteDataSource_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountActions> accountActionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ScheduleRemoteDataSource_Factory(apiHandlerProvider, accountActionsProvider, sessionManagerProvider);
  }

  public static ScheduleRemoteDataSource newScheduleRemoteDataSource(ApiHandler apiHandler,
      AccountActions accountActions, SessionManager sessionManager) {
    // Used when the three dependencies are already at hand and no provider indirection is needed.
    return new ScheduleRemoteDataSource(apiHandler, accountActions, sessionManager);
  }
}
