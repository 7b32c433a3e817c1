/*
 * Produces the AnalyticsService from an AxisHttpClient, an AxisRetrofit, a Context and the
 * Application, all taken from providers. get() delegates to provideInstance, which resolves the
 * four values, and then to proxyProvideAnalyticsService, which calls the module and rejects null.
 * The service built here is one of the inputs to AnalyticsModule_ProvideAnalyticsActionsFactory.
 */
package axis.android.sdk.client.analytics.di;

import android.app.Application;
import android.content.Context;

import axis.android.sdk.client.analytics.AnalyticsService;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsModule.provideAnalyticsService.
 */
public final class AnalyticsModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final AnalyticsModule module;

  /**
   * The field name marks this as the analytics client, but the type is the plain AxisHttpClient.
   * The binding the graph hands in decides which client it is.
   */
  private final Provider<AxisHttpClient> analyticsHttpClientProvider;

  private final Provider<AxisRetrofit> axisRetrofitProvider;

  /**
   * Context and Application are separate providers. The module receives both even though an
   * Application is itself a Context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideAnalyticsServiceFactory(AnalyticsModule module, Provider<AxisHttpClient> analyticsHttpClientProvider, Provider<AxisRetrofit> axisRetrofitProvider, Provider<Context> contextProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.analyticsHttpClientProvider = analyticsHttpClientProvider;
    this.axisRetrofitProvider = axisRetrofitProvider;
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideInstance(module, analyticsHttpClientProvider, axisRetrofitProvider, contextProvider, applicationProvider);
  }

  public static AnalyticsService provideInstance(AnalyticsModule module, Provider<AxisHttpClient> analyticsHttpClientProvider, Provider<AxisRetrofit> axisRetrofitProvider, Provider<Context> contextProvider, Provider<Application> applicationProvider) {
    // Providers are resolved left to right: HTTP client, Retrofit, context, application. An
    // exception from any of them aborts the build.
    return proxyProvideAnalyticsService(module, analyticsHttpClientProvider.get(), axisRetrofitProvider.get(), contextProvider.get(), applicationProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsServiceFactory create(AnalyticsModule module, Provider<AxisHttpClient> analyticsHttpClientProvider, Provider<AxisRetrofit> axisRetrofitProvider, Provider<Context> contextProvider, Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideAnalyticsServiceFactory(module, analyticsHttpClientProvider, axisRetrofitProvider, contextProvider, applicationProvider);
  }

  public static AnalyticsService proxyProvideAnalyticsService(AnalyticsModule instance, AxisHttpClient analyticsHttpClient, AxisRetrofit axisRetrofit, Context context, Application application) {
    // NullPointerException is thrown when provideAnalyticsService returns null, so callers never
    // hold a null service.
    return Preconditions.checkNotNull(instance.provideAnalyticsService(analyticsHttpClient, axisRetrofit, context, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
