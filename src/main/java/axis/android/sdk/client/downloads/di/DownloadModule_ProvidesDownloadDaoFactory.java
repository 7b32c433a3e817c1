/*
 * Supplies DownloadDao to Dagger by resolving a DownloadDatabase and asking the module for its
 * DAO, so the database is always obtained before the DAO. get() forwards to provideInstance, and
 * the proxy makes the module call and rejects null.
 */
package axis.android.sdk.client.downloads.di;

import axis.android.sdk.downloads.db.DownloadDatabase;
import axis.android.sdk.downloads.db.dao.DownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadDaoFactory implements Factory<DownloadDao> {
  private final DownloadModule module;

  private final Provider<DownloadDatabase> downloadDatabaseProvider;

  public DownloadModule_ProvidesDownloadDaoFactory(
      DownloadModule module,
      Provider<DownloadDatabase> downloadDatabaseProvider) {
    this.module = module;
    this.downloadDatabaseProvider = downloadDatabaseProvider;
  }

  /**
   * Each call goes back through the database provider and the module; nothing is kept here.
   */
  @Override
  public DownloadDao get() {
    return provideInstance(module, downloadDatabaseProvider);
  }

  public static DownloadDao provideInstance(
      DownloadModule module,
      Provider<DownloadDatabase> downloadDatabaseProvider) {
    return proxyProvidesDownloadDao(module, downloadDatabaseProvider.get());
  }

  public static DownloadModule_ProvidesDownloadDaoFactory create(
      DownloadModule module,
      Provider<DownloadDatabase> downloadDatabaseProvider) {
    return new DownloadModule_ProvidesDownloadDaoFactory(module, downloadDatabaseProvider);
  }

  public static DownloadDao proxyProvidesDownloadDao(
      DownloadModule instance,
      DownloadDatabase downloadDatabase) {
    // If the database hands back null, NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        instance.providesDownloadDao(downloadDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
