/*
 * Builds DownloadModel instances for Dagger from a DownloadDao provider. get() builds a new model
 * on every call and does not cache it. The static helpers create the factory, or build a model
 * directly from a DAO.
 */
package axis.android.sdk.downloads;

import axis.android.sdk.downloads.db.dao.DownloadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadModel_Factory implements Factory<DownloadModel> {
  private final Provider<DownloadDao> downloadDaoProvider;

  public DownloadModel_Factory(Provider<DownloadDao> downloadDaoProvider) {
    this.downloadDaoProvider = downloadDaoProvider;
  }

  @Override
  public DownloadModel get() {
    return provideInstance(downloadDaoProvider);
  }

  public static DownloadModel provideInstance(Provider<DownloadDao> downloadDaoProvider) {
    // The DAO is requested from the provider at each call, not when the factory is created.
    return new DownloadModel(downloadDaoProvider.get());
  }

  public static DownloadModel_Factory create(Provider<DownloadDao> downloadDaoProvider) {
    return new DownloadModel_Factory(downloadDaoProvider);
  }

  public static DownloadModel newDownloadModel(DownloadDao downloadDao) {
    return new DownloadModel(downloadDao);
  }
}
