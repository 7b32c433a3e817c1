/*
 * Dagger module that supplies the linear schedule stack as singletons, one instance per component.
 * The cache and the remote data source are built from config, network and account dependencies,
 * combined into a ScheduleRepository, and that repository feeds LinearActions together with config
 * and page actions.
 */
package axis.android.sdk.client.ui.di

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.page.PageActions
import axis.android.sdk.client.ui.linear.LinearActions
import axis.android.sdk.client.ui.linear.schedule.ScheduleInMemoryCache
import axis.android.sdk.client.ui.linear.schedule.ScheduleRemoteDataSource
import axis.android.sdk.client.ui.linear.schedule.ScheduleRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LinearModule {

    @Singleton
    @Provides
    fun provideLinearActions(
        configActions: ConfigActions,
        scheduleRepository: ScheduleRepository,
        pageActions: PageActions
    ): LinearActions {
        return LinearActions(configActions, scheduleRepository, pageActions)
    }

    @Singleton
    @Provides
    fun provideScheduleInMemoryCache(configActions: ConfigActions): ScheduleInMemoryCache =
        ScheduleInMemoryCache(configActions)

    @Singleton
    @Provides
    fun provideScheduleRemoteDataSource(
        apiHandler: ApiHandler,
        accountActions: AccountActions,
        sessionManager: SessionManager
    ): ScheduleRemoteDataSource {
        return ScheduleRemoteDataSource(apiHandler, accountActions, sessionManager)
    }

    /**
     * The repository parameters are declared nullable but asserted non-null, so a missing cache or
     * data source throws a NullPointerException when the repository is first requested.
     */
    @Singleton
    @Provides
    fun provideScheduleRepository(
        scheduleInMemoryCache: ScheduleInMemoryCache?,
        scheduleRemoteDataSource: ScheduleRemoteDataSource?
    ): ScheduleRepository {
        return ScheduleRepository(scheduleInMemoryCache!!, scheduleRemoteDataSource!!)
    }
}
