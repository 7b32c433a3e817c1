/*
 * Dagger module binding RegionInteractor as a singleton, constructed from the ApiHandler and
 * AccountModel the component supplies, so injection points in one component share one instance.
 */
package axis.android.sdk.client.region.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.region.RegionInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RegionModule {

    @Provides
    @Singleton
    RegionInteractor provideRegionInteractor(ApiHandler apiHandler, AccountModel accountModel) {
        return new RegionInteractor(apiHandler, accountModel);
    }
}
