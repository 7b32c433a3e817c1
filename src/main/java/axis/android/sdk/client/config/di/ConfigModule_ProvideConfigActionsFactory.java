/*
 * Produces ConfigActions by resolving five dependency providers and passing their values to
 * ConfigModule.provideConfigActions. Callers build the factory with create or the constructor,
 * then call get. get forwards to the static provideInstance, which unwraps the providers, and that
 * forwards to proxyProvideConfigActions, which calls the module and rejects a null result. The
 * factory stores only the module and the providers, so it keeps no built instance between calls.
 */
package axis.android.sdk.client.config.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigActionsFactory
    implements Factory<ConfigActions> {
  /**
   * Its provideConfigActions method does the actual construction, so it must be non-null by the
   * time get is called.
   */
  private final ConfigModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<ConfigModel> configModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public ConfigModule_ProvideConfigActionsFactory(
      ConfigModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.accountModelProvider = accountModelProvider;
    this.configModelProvider = configModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  /**
   * Every call resolves each provider again and invokes the module again, and provideConfigActions
   * always uses new, so two calls give two distinct ConfigActions objects.
   */
  @Override
  public ConfigActions get() {
    return provideInstance(
        module,
        apiHandlerProvider,
        accountModelProvider,
        configModelProvider,
        sessionManagerProvider,
        analyticsActionsProvider);
  }

  /**
   * Being static, this can be used without a factory instance. The providers are resolved in
   * parameter order, apiHandler first and analyticsActions last, and an exception from any get
   * stops construction before the module is called.
   */
  public static ConfigActions provideInstance(
      ConfigModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvideConfigActions(
        module,
        apiHandlerProvider.get(),
        accountModelProvider.get(),
        configModelProvider.get(),
        sessionManagerProvider.get(),
        analyticsActionsProvider.get());
  }

  /**
   * Only forwards its arguments, unchanged and in the same order, to the constructor; no provider
   * is touched here.
   */
  public static ConfigModule_ProvideConfigActionsFactory create(
      ConfigModule module,
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new ConfigModule_ProvideConfigActionsFactory(
        module,
        apiHandlerProvider,
        accountModelProvider,
        configModelProvider,
        sessionManagerProvider,
        analyticsActionsProvider);
  }

  /**
   * Wraps the module call in a null check: a null return raises NullPointerException with the
   * quoted message instead of passing null on to the caller.
   */
  public static ConfigActions proxyProvideConfigActions(
      ConfigModule instance,
      ApiHandler apiHandler,
      AccountModel accountModel,
      ConfigModel configModel,
      SessionManager sessionManager,
      AnalyticsActions analyticsActions) {
    return Preconditions.checkNotNull(
        instance.provideConfigActions(
            apiHandler, accountModel, configModel, sessionManager, analyticsActions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
