/*
 * Supplies BatchSizeProvider to Dagger by calling providesBatchSizeProvider on the held module. It
 * has no dependencies, so get(), provideInstance and the proxy just pass the module along.
 */
package axis.android.sdk.client.downloads.di;

import axis.android.sdk.downloads.provider.novoda.BatchSizeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvidesBatchSizeProviderFactory implements Factory<BatchSizeProvider> {
  private final DownloadModule module;

  public DownloadModule_ProvidesBatchSizeProviderFactory(DownloadModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module again, and no instance is kept here.
   */
  @Override
  public BatchSizeProvider get() {
    return provideInstance(module);
  }

  public static BatchSizeProvider provideInstance(DownloadModule module) {
    return proxyProvidesBatchSizeProvider(module);
  }

  public static DownloadModule_ProvidesBatchSizeProviderFactory create(DownloadModule module) {
    return new DownloadModule_ProvidesBatchSizeProviderFactory(module);
  }

  public static BatchSizeProvider proxyProvidesBatchSizeProvider(DownloadModule instance) {
    // Throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesBatchSizeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
