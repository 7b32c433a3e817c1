/*
 * Builds the ApiHandler by delegating to ApiModule.providesApiHandler. Each get call pulls one
 * value from each of the three dependency providers and passes them to the module method through
 * proxyProvidesApiHandler. A null result is rejected with a NullPointerException carrying a fixed
 * message. Any reuse of a single handler comes from the scoping that wraps this factory, since get
 * calls the module every time.
 */
package axis.android.sdk.client.base.di;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesApiHandlerFactory implements Factory<ApiHandler> {
  private final ApiModule module;

  private final Provider<AxisHttpClient> httpClientProvider;

  private final Provider<AxisRetrofit> retrofitProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores providers rather than instances, so the HTTP client, Retrofit wrapper and session
   * manager are not resolved until get runs.
   */
  public ApiModule_ProvidesApiHandlerFactory(
      ApiModule module,
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ApiHandler get() {
    return provideInstance(module, httpClientProvider, retrofitProvider, sessionManagerProvider);
  }

  public static ApiHandler provideInstance(
      ApiModule module,
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The providers are read in argument order: HTTP client, then Retrofit wrapper, then session
    // manager.
    return proxyProvidesApiHandler(
        module, httpClientProvider.get(), retrofitProvider.get(), sessionManagerProvider.get());
  }

  public static ApiModule_ProvidesApiHandlerFactory create(
      ApiModule module,
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ApiModule_ProvidesApiHandlerFactory(
        module, httpClientProvider, retrofitProvider, sessionManagerProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. It skips the providers but
   * still applies the null check to the module's result.
   */
  public static ApiHandler proxyProvidesApiHandler(
      ApiModule instance,
      AxisHttpClient httpClient,
      AxisRetrofit retrofit,
      SessionManager sessionManager) {
    return Preconditions.checkNotNull(
        instance.providesApiHandler(httpClient, retrofit, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
