/*
 * Supplies DownloadHttpClient to Dagger by resolving an AxisHttpClient and passing it to the
 * module, which wraps it in a new DownloadHttpClient. get() forwards to the static
 * provideInstance, which resolves the provider. The proxy calls the module and rejects null.
 */
package axis.android.sdk.client.downloads.di;

import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.downloads.network.DownloadHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadHttpClientFactory implements Factory<DownloadHttpClient> {
  private final DownloadModule module;

  private final Provider<AxisHttpClient> axisHttpClientProvider;

  public DownloadModule_ProvidesDownloadHttpClientFactory(
      DownloadModule module,
      Provider<AxisHttpClient> axisHttpClientProvider) {
    this.module = module;
    this.axisHttpClientProvider = axisHttpClientProvider;
  }

  /**
   * Holds no client; every call resolves the AxisHttpClient and creates a new wrapper through the
   * module.
   */
  @Override
  public DownloadHttpClient get() {
    return provideInstance(module, axisHttpClientProvider);
  }

  public static DownloadHttpClient provideInstance(
      DownloadModule module,
      Provider<AxisHttpClient> axisHttpClientProvider) {
    return proxyProvidesDownloadHttpClient(module, axisHttpClientProvider.get());
  }

  public static DownloadModule_ProvidesDownloadHttpClientFactory create(
      DownloadModule module,
      Provider<AxisHttpClient> axisHttpClientProvider) {
    return new DownloadModule_ProvidesDownloadHttpClientFactory(module, axisHttpClientProvider);
  }

  public static DownloadHttpClient proxyProvidesDownloadHttpClient(
      DownloadModule instance,
      AxisHttpClient axisHttpClient) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesDownloadHttpClient(axisHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
