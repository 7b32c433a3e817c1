/*
 * Declares how the dependency graph builds a ConfigModel and a ConfigActions. Both bindings are
 * @Singleton, so a singleton-scoped component creates each once. The ConfigModel argument of
 * provideConfigActions comes from provideConfigModel, so ConfigActions holds the same model
 * instance that other consumers receive.
 */
package axis.android.sdk.client.config.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ConfigModule {

    @Provides
    @Singleton
    ConfigModel provideConfigModel() {
        return new ConfigModel();
    }

    @Provides
    @Singleton
    ConfigActions provideConfigActions(ApiHandler apiHandler, AccountModel accountModel, ConfigModel configModel, SessionManager sessionManager,
                                       AnalyticsActions analyticsActions) {
        return new ConfigActions(apiHandler, accountModel, configModel, sessionManager, analyticsActions);
    }
}
