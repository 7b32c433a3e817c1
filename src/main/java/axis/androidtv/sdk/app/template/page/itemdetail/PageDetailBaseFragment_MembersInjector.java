/*
 * Dagger members injector for PageDetailBaseFragment. It keeps providers for content actions,
 * navigation manager and analytics actions. On each injectMembers call it resolves every provider
 * and delegates to the superclass injectors: PageBaseFragment's for the first two values and
 * PageFragment's for analytics. It has the same shape as ItemDetailFragment's injector, differing
 * only in the target type.
 */
package axis.androidtv.sdk.app.template.page.itemdetail;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "PMD.ClassNamingConventions",
        "PMD.AvoidDuplicateLiterals"
})
public final class PageDetailBaseFragment_MembersInjector implements MembersInjector<PageDetailBaseFragment> {

    private final Provider<ContentActions> contentActionsProvider;
    private final Provider<NavigationManager> navigationManagerProvider;
    private final Provider<AnalyticsActions> analyticsActionsProvider;

    public PageDetailBaseFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<AnalyticsActions> analyticsActionsProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
    }

    // Static factory with the same effect as the constructor; no value is resolved until
    // injectMembers runs.
    public static MembersInjector<PageDetailBaseFragment> create(Provider<ContentActions> contentActionsProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<AnalyticsActions> analyticsActionsProvider) {
        return new PageDetailBaseFragment_MembersInjector(contentActionsProvider, navigationManagerProvider,
                analyticsActionsProvider);
    }

    @Override
    public void injectMembers(PageDetailBaseFragment instance) {
        // Each get call happens at injection time, and the order of the three injections does not
        // change the result.
        PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
    }
}
