/*
 * Constructs ApiHandler through its @Inject constructor without going through ApiModule. get
 * resolves the HTTP client, Retrofit wrapper and session manager providers on each call and
 * creates a new handler. That handler's constructor immediately configures its adapter.
 * newApiHandler does the same from values the caller already holds.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.account.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHandler_Factory implements Factory<ApiHandler> {
  private final Provider<AxisHttpClient> httpClientProvider;

  private final Provider<AxisRetrofit> retrofitProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Holding providers defers resolving the three dependencies until get runs.
   */
  public ApiHandler_Factory(
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ApiHandler get() {
    return provideInstance(httpClientProvider, retrofitProvider, sessionManagerProvider);
  }

  public static ApiHandler provideInstance(
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Each call constructs a new handler, and every new handler runs createAdapter and adds its
    // own interceptors.
    return new ApiHandler(
        httpClientProvider.get(), retrofitProvider.get(), sessionManagerProvider.get());
  }

  public static ApiHandler_Factory create(
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ApiHandler_Factory(httpClientProvider, retrofitProvider, sessionManagerProvider);
  }

  /**
   * Skips the providers and applies no null check, since a constructor call cannot return null.
   */
  public static ApiHandler newApiHandler(
      AxisHttpClient httpClient, AxisRetrofit retrofit, SessionManager sessionManager) {
    return new ApiHandler(httpClient, retrofit, sessionManager);
  }
}
