/*
 * Gives a BaseDynamicPageFragment its content actions, navigation manager and analytics actions
 * through Dagger's MembersInjector contract. The three providers are held from construction, and
 * each is asked for a value on every injectMembers call. The values are handed to the static
 * inject methods of the PageBaseFragment and PageFragment injectors, because those fields belong
 * to the superclasses.
 */
package axis.androidtv.sdk.app.template.page.base;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDynamicPageFragment_MembersInjector implements MembersInjector<BaseDynamicPageFragment> {
    /**
     * Each provider is queried again on every injection rather than once at construction.
     */
    private final Provider<ContentActions> contentActionsProvider;
    private final Provider<NavigationManager> navigationManagerProvider;
    private final Provider<AnalyticsActions> analyticsActionsProvider;

    public BaseDynamicPageFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
                                                   Provider<NavigationManager> navigationManagerProvider,
                                                   Provider<AnalyticsActions> analyticsActionsProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
    }

    /**
     * Static factory that only forwards the same three providers to the constructor.
     */
    public static MembersInjector<BaseDynamicPageFragment> create(Provider<ContentActions> contentActionsProvider,
                                                                  Provider<NavigationManager> navigationManagerProvider,
                                                                  Provider<AnalyticsActions> analyticsActionsProvider) {
        return new BaseDynamicPageFragment_MembersInjector(contentActionsProvider, navigationManagerProvider, analyticsActionsProvider);
    }

    @Override
    public void injectMembers(BaseDynamicPageFragment instance) {
        // The fragment adds no injected fields of its own, so injection consists of these three
        // superclass fields, set in this order.
        PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
    }
}
