/*
 * Fills a SearchFragment's injected fields from four Providers. injectMembers draws one value from
 * each provider, hands content actions and navigation manager to the page base injector, analytics
 * actions to the page fragment injector, and the view model to injectSearchViewModel. The
 * inherited fields are set before the fragment's own field.
 */
package axis.androidtv.sdk.app.template.page.search;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {

    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

    private final Provider<AnalyticsActions> analyticsActionsProvider;

    private final Provider<SearchViewModel> searchViewModelProvider;

    public SearchFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
                                          Provider<NavigationManager> navigationManagerProvider,
                                          Provider<AnalyticsActions> analyticsActionsProvider,
                                          Provider<SearchViewModel> searchViewModelProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
        this.searchViewModelProvider = searchViewModelProvider;
    }

    /**
     * Static factory that only forwards the four providers to the constructor.
     */
    public static MembersInjector<SearchFragment> create(
            Provider<ContentActions> contentActionsProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<AnalyticsActions> analyticsActionsProvider,
            Provider<SearchViewModel> searchViewModelProvider) {
        return new SearchFragment_MembersInjector(contentActionsProvider,
                                                  navigationManagerProvider,
                                                  analyticsActionsProvider,
                                                  searchViewModelProvider);
    }

    /**
     * Each call asks every provider again, so whether instances are shared depends on the
     * provider.
     */
    @Override
    public void injectMembers(SearchFragment instance) {
        PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
        injectSearchViewModel(instance, searchViewModelProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why searchViewModel in SearchFragment is
     * not private.
     */
    public static void injectSearchViewModel(
            SearchFragment instance, SearchViewModel searchViewModel) {
        instance.searchViewModel = searchViewModel;
    }
}
