/*
 * Declares the Dagger provider methods for the page client objects. A page model and a site-map
 * lookup are each built from the config model. Page actions combine the API handler, those two
 * objects, and the account, session and analytics collaborators. Every method is singleton-scoped,
 * so a singleton-scoped component builds each object once and shares it.
 */
package axis.android.sdk.client.page.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.SiteMapLookup;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger2 module for page client SDK
 */
@Module
public class PageModule {

    public PageModule() {
    }

    @Provides
    @Singleton
    PageModel providePageModel(ConfigModel configModel) {
        return (new PageModel(configModel));
    }

    /**
     * Dagger satisfies the PageModel and SiteMapLookup parameters from the other two methods here,
     * so all three share the same instances.
     */
    @Provides
    @Singleton
    PageActions providePageActions(ApiHandler apiHandler, PageModel pageModel, SiteMapLookup siteMapLookup, AccountModel accountModel,
                                                       SessionManager sessionManager, AnalyticsActions analyticsActions) {
        return new PageActions(apiHandler, pageModel, siteMapLookup, accountModel, sessionManager, analyticsActions);
    }

    @Provides
    @Singleton
    SiteMapLookup provideSiteMapLookup(ConfigModel configModel) {
        return new SiteMapLookup(configModel);
    }

}
