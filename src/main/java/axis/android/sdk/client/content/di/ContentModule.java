/*
 * Wires the content layer. It builds ContentActions from twelve collaborators, and builds item,
 * video and list action objects from the network handler, session, account and page state. The
 * item and list action objects also get their own model. Every binding here is @Singleton, so a
 * singleton component makes one of each, and the ItemModel and ListModel made below are the
 * instances handed to ItemActions and ListActions.
 */
package axis.android.sdk.client.content.di;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemModel;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListModel;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.region.RegionInteractor;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.linear.LinearActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContentModule {

    /**
     * Constructs the object with the three required collaborators, then attaches the other nine
     * through the fluent setters. Each setter writes a separate field, so the order of the chain
     * does not change the result, and the returned object has all twelve fields assigned.
     */
    @Provides
    @Singleton
    ContentActions provideContentActions(PageActions pageActions, ConfigActions configActions, AccountActions accountActions,
                                         ListActions listActions, ItemActions itemActions, VideoActions videoActions,
                                         AnalyticsActions analyticsActions, ThinkAnalyticsActions thinkAnalyticsActions,
                                         ProfileActions profileActions, ResourceProvider resourceProvider, LinearActions linearActions,
                                         RegionInteractor regionInteractor) {

        return new ContentActions(pageActions, configActions, accountActions)
                .listActions(listActions)
                .itemActions(itemActions)
                .videoActions(videoActions)
                .analyticsActions(analyticsActions)
                .thinkAnalyticsActions(thinkAnalyticsActions)
                .profileActions(profileActions)
                .resourceProvider(resourceProvider)
                .linearActions(linearActions)
                .regionInteractor(regionInteractor);
    }

    /**
     * ItemActions receives the singleton ItemModel from provideItemModel, together with the
     * PageModel bound elsewhere in the graph.
     */
    @Provides
    @Singleton
    ItemActions provideItemAction(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel,
                                  ItemModel itemModel, PageModel pageModel, AnalyticsActions analyticsActions) {
        return new ItemActions(apiHandler, sessionManager, accountModel, itemModel, pageModel, analyticsActions);
    }

    /**
     * Unlike the item and list bindings, video actions take no model of their own, only the
     * network, session, account, page and analytics objects.
     */
    @Provides
    @Singleton
    VideoActions provideVideoAction(ApiHandler apiHandler,
                                    SessionManager sessionManager,
                                    AccountModel accountModel,
                                    PageModel pageModel,
                                    AnalyticsActions analyticsActions) {
        return new VideoActions(apiHandler, sessionManager, accountModel, pageModel, analyticsActions);
    }

    /**
     * Mirrors the item binding, with ListModel in place of ItemModel.
     */
    @Provides
    @Singleton
    ListActions provideListAction(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel,
                                  ListModel listModel, PageModel pageModel, AnalyticsActions analyticsActions) {
        return new ListActions(apiHandler, sessionManager, accountModel, listModel, pageModel, analyticsActions);
    }

    /**
     * Created once per singleton component with the no-argument constructor.
     */
    @Provides
    @Singleton
    ItemModel provideItemModel() {
        return new ItemModel();
    }

    @Provides
    @Singleton
    ListModel provideListModel() {
        return new ListModel();
    }
}
