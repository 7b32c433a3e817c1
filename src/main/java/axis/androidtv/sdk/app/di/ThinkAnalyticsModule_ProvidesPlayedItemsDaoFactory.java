/*
 * Obtains the played-item DAO. get() calls provideInstance, which resolves the database provider
 * and passes the database to proxyProvidesPlayedItemsDao. That method asks the module for
 * db.playedItemDao() and rejects null. get() calls the module every time, so the single-instance
 * behaviour of the @Singleton binding has to come from whatever wraps this factory.
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.thinkAnalytics.db.ThinkAnalyticsDatabase;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThinkAnalyticsModule_ProvidesPlayedItemsDaoFactory implements Factory<PlayedItemDao> {
  private final ThinkAnalyticsModule module;

  /**
   * Resolved on each get(), so the DAO comes from whichever database instance this provider
   * returns at that moment.
   */
  private final Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider;

  public ThinkAnalyticsModule_ProvidesPlayedItemsDaoFactory(ThinkAnalyticsModule module,
      Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider) {
    this.module = module;
    this.thinkAnalyticsDatabaseProvider = thinkAnalyticsDatabaseProvider;
  }

  @Override
  public PlayedItemDao get() {
    return provideInstance(module, thinkAnalyticsDatabaseProvider);
  }

  public static PlayedItemDao provideInstance(ThinkAnalyticsModule module,
      Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider) {
    return proxyProvidesPlayedItemsDao(module, thinkAnalyticsDatabaseProvider.get());
  }

  public static ThinkAnalyticsModule_ProvidesPlayedItemsDaoFactory create(
      ThinkAnalyticsModule module,
      Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider) {
    return new ThinkAnalyticsModule_ProvidesPlayedItemsDaoFactory(module, thinkAnalyticsDatabaseProvider);
  }

  public static PlayedItemDao proxyProvidesPlayedItemsDao(ThinkAnalyticsModule instance,
      ThinkAnalyticsDatabase db) {
    // Throws NullPointerException with this message if the DAO comes back null.
    return Preconditions.checkNotNull(instance.providesPlayedItemsDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
