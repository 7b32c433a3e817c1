/*
 * Builds DownloadActions for Dagger by fetching a NovodaDownloadManagerProvider and a
 * DownloadModel from their providers and passing them to the module's provideDownloadActions.
 * get() and the static provideInstance share one path. proxyProvideDownloadActions is the single
 * place that calls the module and rejects a null result.
 */
package axis.android.sdk.client.downloads.di;

import axis.android.sdk.downloads.DownloadActions;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.provider.novoda.NovodaDownloadManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadActionsFactory implements Factory<DownloadActions> {
  private final DownloadModule module;

  private final Provider<NovodaDownloadManagerProvider> downloadActionProvider;

  private final Provider<DownloadModel> downloadModelProvider;

  public DownloadModule_ProvideDownloadActionsFactory(
      DownloadModule module,
      Provider<NovodaDownloadManagerProvider> downloadActionProvider,
      Provider<DownloadModel> downloadModelProvider) {
    this.module = module;
    this.downloadActionProvider = downloadActionProvider;
    this.downloadModelProvider = downloadModelProvider;
  }

  /**
   * Holds no instance of its own: every call resolves both providers again and invokes the module
   * method anew.
   */
  @Override
  public DownloadActions get() {
    return provideInstance(module, downloadActionProvider, downloadModelProvider);
  }

  public static DownloadActions provideInstance(
      DownloadModule module,
      Provider<NovodaDownloadManagerProvider> downloadActionProvider,
      Provider<DownloadModel> downloadModelProvider) {
    // The manager provider is resolved before the model, and each get() here may yield a new or a
    // cached object depending on how that binding is scoped.
    return proxyProvideDownloadActions(module, downloadActionProvider.get(), downloadModelProvider.get());
  }

  public static DownloadModule_ProvideDownloadActionsFactory create(
      DownloadModule module,
      Provider<NovodaDownloadManagerProvider> downloadActionProvider,
      Provider<DownloadModel> downloadModelProvider) {
    return new DownloadModule_ProvideDownloadActionsFactory(module, downloadActionProvider, downloadModelProvider);
  }

  public static DownloadActions proxyProvideDownloadActions(
      DownloadModule instance,
      NovodaDownloadManagerProvider downloadActionProvider,
      DownloadModel downloadModel) {
    // A null from the module method raises NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(
        instance.provideDownloadActions(downloadActionProvider, downloadModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
