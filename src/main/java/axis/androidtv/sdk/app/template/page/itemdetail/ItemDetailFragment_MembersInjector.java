/*
 * Dagger members injector that fills an ItemDetailFragment's injected fields from three providers.
 * injectMembers calls get on each provider once per call and passes the value to the static
 * injectors of the fragment's superclasses: content actions and navigation manager go through
 * PageBaseFragment's injector, and analytics actions through PageFragment's. The three injections
 * do not depend on each other, so their order has no effect on the result.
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
public final class ItemDetailFragment_MembersInjector implements MembersInjector<ItemDetailFragment> {

    private final Provider<ContentActions> contentActionsProvider;
    private final Provider<NavigationManager> navigationManagerProvider;
    private final Provider<AnalyticsActions> analyticsActionsProvider;

    public ItemDetailFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<AnalyticsActions> analyticsActionsProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
    }

    // Static factory that does the same as the constructor; it holds the providers, not resolved
    // values.
    public static MembersInjector<ItemDetailFragment> create(Provider<ContentActions> contentActionsProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<AnalyticsActions> analyticsActionsProvider) {
        return new ItemDetailFragment_MembersInjector(contentActionsProvider, navigationManagerProvider,
                analyticsActionsProvider);
    }

    @Override
    public void injectMembers(ItemDetailFragment instance) {
        // Each provider is resolved only at injection time, so whatever get returns at that moment
        // is what the fragment receives.
        PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
    }
}
