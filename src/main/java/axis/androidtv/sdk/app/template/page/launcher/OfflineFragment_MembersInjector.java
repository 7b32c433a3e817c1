/*
 * Supplies an OfflineFragment's dependencies through Dagger's MembersInjector interface. The
 * constructor or the static create factory stores three providers. injectMembers takes one value
 * from each and passes it to the parent classes' static injectors: content actions and the
 * navigation manager through the page-base injector, and analytics actions through the
 * page-fragment injector.
 */
package axis.androidtv.sdk.app.template.page.launcher;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineFragment_MembersInjector implements MembersInjector<OfflineFragment> {
    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

    private final Provider<AnalyticsActions> analyticsActionsProvider;

    public OfflineFragment_MembersInjector(Provider<ContentActions> contentActionsProvider, Provider<NavigationManager> navigationManagerProvider, Provider<AnalyticsActions> analyticsActionsProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
    }

    /**
     * Same as the constructor, but the result is typed as the MembersInjector interface.
     */
    public static MembersInjector<OfflineFragment> create(Provider<ContentActions> contentActionsProvider, Provider<NavigationManager> navigationManagerProvider, Provider<AnalyticsActions> analyticsActionsProvider) {
        return new OfflineFragment_MembersInjector(contentActionsProvider, navigationManagerProvider, analyticsActionsProvider);
    }

    @Override
    public void injectMembers(OfflineFragment instance) {
        // Values are fetched from the providers only when injection happens, not when this
        // injector is built.
        PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());

    }
}
