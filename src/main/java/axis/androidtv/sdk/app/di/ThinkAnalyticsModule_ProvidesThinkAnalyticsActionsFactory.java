/*
 * Builds ThinkAnalyticsActions. get() forwards the module and five providers to provideInstance,
 * which resolves each provider and passes the values to proxyProvidesThinkAnalyticsActions. That
 * method calls the module and rejects a null result. The device type is added inside the module,
 * so it is not among the providers here. This class keeps no cache, so each get() builds new
 * actions, and the binding's @Singleton scope must be enforced by whatever wraps the factory.
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.thinkAnalytics.db.ThinkAnalyticsDatabase;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThinkAnalyticsModule_ProvidesThinkAnalyticsActionsFactory implements Factory<ThinkAnalyticsActions> {
  /**
   * Supplies the provides method and carries the device type given when it was constructed.
   */
  private final ThinkAnalyticsModule module;

  /**
   * The DAO provider and the database provider both feed the same call. Because the module derives
   * the DAO from a database, both refer to one database whenever the database binding returns a
   * single shared instance.
   */
  private final Provider<PlayedItemDao> playedItemDaoProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<RegionInteractor> regionInteractorProvider;

  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider;

  public ThinkAnalyticsModule_ProvidesThinkAnalyticsActionsFactory(ThinkAnalyticsModule module,
      Provider<PlayedItemDao> playedItemDaoProvider, Provider<ApiHandler> apiHandlerProvider,
      Provider<RegionInteractor> regionInteractorProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider) {
    this.module = module;
    this.playedItemDaoProvider = playedItemDaoProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.regionInteractorProvider = regionInteractorProvider;
    this.configActionsProvider = configActionsProvider;
    this.thinkAnalyticsDatabaseProvider = thinkAnalyticsDatabaseProvider;
  }

  @Override
  public ThinkAnalyticsActions get() {
    return provideInstance(module, playedItemDaoProvider, apiHandlerProvider, regionInteractorProvider, configActionsProvider, thinkAnalyticsDatabaseProvider);
  }

  public static ThinkAnalyticsActions provideInstance(ThinkAnalyticsModule module,
      Provider<PlayedItemDao> playedItemDaoProvider, Provider<ApiHandler> apiHandlerProvider,
      Provider<RegionInteractor> regionInteractorProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider) {
    // Resolution order is DAO, API handler, region interactor, config actions, then database. An
    // exception from any provider aborts construction before the module is called.
    return proxyProvidesThinkAnalyticsActions(module, playedItemDaoProvider.get(), apiHandlerProvider.get(), regionInteractorProvider.get(), configActionsProvider.get(), thinkAnalyticsDatabaseProvider.get());
  }

  /**
   * Static creator used when wiring the graph; it stores the providers without resolving any of
   * them.
   */
  public static ThinkAnalyticsModule_ProvidesThinkAnalyticsActionsFactory create(
      ThinkAnalyticsModule module, Provider<PlayedItemDao> playedItemDaoProvider,
      Provider<ApiHandler> apiHandlerProvider, Provider<RegionInteractor> regionInteractorProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<ThinkAnalyticsDatabase> thinkAnalyticsDatabaseProvider) {
    return new ThinkAnalyticsModule_ProvidesThinkAnalyticsActionsFactory(module, playedItemDaoProvider, apiHandlerProvider, regionInteractorProvider, configActionsProvider, thinkAnalyticsDatabaseProvider);
  }

  public static ThinkAnalyticsActions proxyProvidesThinkAnalyticsActions(
      ThinkAnalyticsModule instance, PlayedItemDao dao, ApiHandler apiHandler,
      RegionInteractor regionInteractor, ConfigActions configActions, ThinkAnalyticsDatabase db) {
    // Throws NullPointerException with this message on a null return, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.providesThinkAnalyticsActions(dao, apiHandler, regionInteractor, configActions, db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
