/*
 * Supplies the DownloadBatchSizeRequirementRule to Dagger by resolving a BatchSizeProvider and
 * passing it to the module's providesDownloadBatchSizeRequirementRule. get() forwards to
 * provideInstance, which resolves the provider. The proxy calls the module and rejects null.
 */
package axis.android.sdk.client.downloads.di;

import axis.android.sdk.downloads.provider.novoda.BatchSizeProvider;
import axis.android.sdk.downloads.provider.novoda.DownloadBatchSizeRequirementRule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadBatchSizeRequirementRuleFactory implements Factory<DownloadBatchSizeRequirementRule> {
  private final DownloadModule module;

  private final Provider<BatchSizeProvider> batchSizeProvider;

  public DownloadModule_ProvidesDownloadBatchSizeRequirementRuleFactory(
      DownloadModule module,
      Provider<BatchSizeProvider> batchSizeProvider) {
    this.module = module;
    this.batchSizeProvider = batchSizeProvider;
  }

  /**
   * No rule is cached here; each call resolves the batch-size provider and builds a new rule
   * through the module.
   */
  @Override
  public DownloadBatchSizeRequirementRule get() {
    return provideInstance(module, batchSizeProvider);
  }

  public static DownloadBatchSizeRequirementRule provideInstance(
      DownloadModule module,
      Provider<BatchSizeProvider> batchSizeProvider) {
    return proxyProvidesDownloadBatchSizeRequirementRule(module, batchSizeProvider.get());
  }

  /**
   * Only stores the arguments; the BatchSizeProvider is not requested until get().
   */
  public static DownloadModule_ProvidesDownloadBatchSizeRequirementRuleFactory create(
      DownloadModule module,
      Provider<BatchSizeProvider> batchSizeProvider) {
    return new DownloadModule_ProvidesDownloadBatchSizeRequirementRuleFactory(module, batchSizeProvider);
  }

  public static DownloadBatchSizeRequirementRule proxyProvidesDownloadBatchSizeRequirementRule(
      DownloadModule instance,
      BatchSizeProvider batchSizeProvider) {
    // A null rule from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesDownloadBatchSizeRequirementRule(batchSizeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
