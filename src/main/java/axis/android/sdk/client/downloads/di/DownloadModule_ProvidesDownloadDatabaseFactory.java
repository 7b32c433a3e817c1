/*
 * Supplies DownloadDatabase to Dagger by resolving a Context and passing it to the module, which
 * obtains the database through DownloadDatabase.getInstance. get() forwards to provideInstance,
 * and the proxy calls the module and rejects null.
 */
package axis.android.sdk.client.downloads.di;

import android.content.Context;

import axis.android.sdk.downloads.db.DownloadDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadDatabaseFactory implements Factory<DownloadDatabase> {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  public DownloadModule_ProvidesDownloadDatabaseFactory(
      DownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No database is held here; each call resolves the Context and calls the module again.
   */
  @Override
  public DownloadDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static DownloadDatabase provideInstance(
      DownloadModule module,
      Provider<Context> contextProvider) {
    return proxyProvidesDownloadDatabase(module, contextProvider.get());
  }

  public static DownloadModule_ProvidesDownloadDatabaseFactory create(
      DownloadModule module,
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvidesDownloadDatabaseFactory(module, contextProvider);
  }

  public static DownloadDatabase proxyProvidesDownloadDatabase(
      DownloadModule instance,
      Context context) {
    // A null database from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesDownloadDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
