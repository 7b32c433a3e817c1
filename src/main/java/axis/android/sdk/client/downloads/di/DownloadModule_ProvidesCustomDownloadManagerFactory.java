/*
 * Supplies the NovodaDownloadManagerProvider to Dagger. It holds the module plus four providers,
 * for the Context, DownloadHttpClient, Handler and batch-size rule. On each request it resolves
 * them and hands the values to providesCustomDownloadManager, which builds and configures the
 * download manager. get() delegates to the static provideInstance, which resolves the providers,
 * and the static proxy makes the module call and rejects null.
 */
package axis.android.sdk.client.downloads.di;

import android.content.Context;
import android.os.Handler;

import axis.android.sdk.client.downloads.network.DownloadHttpClient;
import axis.android.sdk.downloads.provider.novoda.DownloadBatchSizeRequirementRule;
import axis.android.sdk.downloads.provider.novoda.NovodaDownloadManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesCustomDownloadManagerFactory implements Factory<NovodaDownloadManagerProvider> {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadHttpClient> downloadHttpClientProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<DownloadBatchSizeRequirementRule> downloadBatchSizeRequirementRuleProvider;

  public DownloadModule_ProvidesCustomDownloadManagerFactory(
      DownloadModule module,
      Provider<Context> contextProvider,
      Provider<DownloadHttpClient> downloadHttpClientProvider,
      Provider<Handler> handlerProvider,
      Provider<DownloadBatchSizeRequirementRule> downloadBatchSizeRequirementRuleProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadHttpClientProvider = downloadHttpClientProvider;
    this.handlerProvider = handlerProvider;
    this.downloadBatchSizeRequirementRuleProvider = downloadBatchSizeRequirementRuleProvider;
  }

  /**
   * Nothing is cached here, so every call builds a fresh download manager through the module.
   */
  @Override
  public NovodaDownloadManagerProvider get() {
    return provideInstance(module, contextProvider, downloadHttpClientProvider, handlerProvider, downloadBatchSizeRequirementRuleProvider);
  }

  public static NovodaDownloadManagerProvider provideInstance(
      DownloadModule module,
      Provider<Context> contextProvider,
      Provider<DownloadHttpClient> downloadHttpClientProvider,
      Provider<Handler> handlerProvider,
      Provider<DownloadBatchSizeRequirementRule> downloadBatchSizeRequirementRuleProvider) {
    // The four providers are resolved left to right in parameter order, so the HTTP client and the
    // rule, with their own dependencies, are created before the module method runs.
    return proxyProvidesCustomDownloadManager(module, contextProvider.get(), downloadHttpClientProvider.get(), handlerProvider.get(), downloadBatchSizeRequirementRuleProvider.get());
  }

  /**
   * Static entry point that only stores the module and providers; no provider is called until
   * get().
   */
  public static DownloadModule_ProvidesCustomDownloadManagerFactory create(
      DownloadModule module,
      Provider<Context> contextProvider,
      Provider<DownloadHttpClient> downloadHttpClientProvider,
      Provider<Handler> handlerProvider,
      Provider<DownloadBatchSizeRequirementRule> downloadBatchSizeRequirementRuleProvider) {
    return new DownloadModule_ProvidesCustomDownloadManagerFactory(module, contextProvider, downloadHttpClientProvider, handlerProvider, downloadBatchSizeRequirementRuleProvider);
  }

  public static NovodaDownloadManagerProvider proxyProvidesCustomDownloadManager(
      DownloadModule instance,
      Context context,
      DownloadHttpClient downloadHttpClient,
      Handler handler,
      DownloadBatchSizeRequirementRule rule) {
    // A null manager provider from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.providesCustomDownloadManager(context, downloadHttpClient, handler, rule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
