/*
 * Dagger module that supplies one SearchActions per component, built from the injected ApiHandler,
 * SessionManager and AccountModel.
 */
package axis.android.sdk.client.search.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.search.SearchActions;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SearchModule {
    @Provides
    @Singleton
    SearchActions provideSearchActions(ApiHandler apiHandler, SessionManager sessionManager,
                                       AccountModel accountModel) {

        // Nothing is cached here; the @Singleton scope decides how often Dagger calls this method.
        return new SearchActions(apiHandler, sessionManager, accountModel);
    }
}
