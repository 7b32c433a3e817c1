/*
 * Supplies the analytics database, its played-item DAO and the ThinkAnalyticsActions built on
 * them, each scoped @Singleton so that one instance lives with the component. The chain runs from
 * Context to database, from database to DAO, and from DAO to actions. The actions also receive the
 * API handler, region interactor, config actions, the database itself and the device type stored
 * in this module.
 */
package axis.androidtv.sdk.app.di;

import android.content.Context;

import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.thinkAnalytics.db.ThinkAnalyticsDatabase;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;
import axis.android.sdk.common.di.qualifiers.ForApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ThinkAnalyticsModule {

    /**
     * Fixed when the module is constructed and passed unchanged to every ThinkAnalyticsActions
     * this module builds; the module performs no null or empty check on it.
     */
    private final String deviceType;

    public ThinkAnalyticsModule(String deviceType) {
        this.deviceType = deviceType;
    }

    @Singleton
    @Provides
    ThinkAnalyticsDatabase providesThinkAnalyticsDatabase(@ForApplication Context context) {
        return ThinkAnalyticsDatabase.getInstance(context);
    }

    @Singleton
    @Provides
    PlayedItemDao providesPlayedItemsDao(ThinkAnalyticsDatabase db) {
        // The DAO is taken from the database instance, so it shares that database's lifetime.
        return db.playedItemDao();
    }

    @Singleton
    @Provides
    ThinkAnalyticsActions providesThinkAnalyticsActions(PlayedItemDao dao,
                                                        ApiHandler apiHandler,
                                                        RegionInteractor regionInteractor,
                                                        ConfigActions configActions,
                                                        ThinkAnalyticsDatabase database) {
        return new ThinkAnalyticsActions(dao, apiHandler, regionInteractor, configActions, database, deviceType);
    }
}
