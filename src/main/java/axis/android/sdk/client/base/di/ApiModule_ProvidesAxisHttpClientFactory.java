/*
 * Supplies an AxisHttpClient. On each get call it asks the Application provider for its value and
 * hands it to ApiModule.providesAxisHttpClient. A null result from the module fails the null check
 * with a NullPointerException instead of being returned.
 */
package axis.android.sdk.client.base.di;

import android.app.Application;

import axis.android.sdk.client.base.network.AxisHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAxisHttpClientFactory implements Factory<AxisHttpClient> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvidesAxisHttpClientFactory(
      ApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AxisHttpClient get() {
    return provideInstance(module, applicationProvider);
  }

  public static AxisHttpClient provideInstance(
      ApiModule module, Provider<Application> applicationProvider) {
    // applicationProvider.get runs here on every call, not when the factory is created.
    return proxyProvidesAxisHttpClient(module, applicationProvider.get());
  }

  /**
   * Equivalent to the constructor; neither one resolves the Application.
   */
  public static ApiModule_ProvidesAxisHttpClientFactory create(
      ApiModule module, Provider<Application> applicationProvider) {
    return new ApiModule_ProvidesAxisHttpClientFactory(module, applicationProvider);
  }

  public static AxisHttpClient proxyProvidesAxisHttpClient(
      ApiModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesAxisHttpClient(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
