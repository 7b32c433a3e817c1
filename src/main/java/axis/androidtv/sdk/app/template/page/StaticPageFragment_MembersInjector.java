/*
 * Sets the injected fields of a StaticPageFragment under Dagger's MembersInjector contract. Three
 * providers are stored when the injector is built. Each injectMembers call takes one value from
 * each provider and passes it to a static setter owned by the injector of the class that declares
 * the field. Content actions and the navigation manager go to PageBaseFragment fields, and
 * analytics actions goes to a PageFragment field.
 */
package axis.androidtv.sdk.app.template.page;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaticPageFragment_MembersInjector implements MembersInjector<StaticPageFragment> {
    /**
     * Supplies the ContentActions value; get() is called once for each injectMembers call.
     */
    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

    private final Provider<AnalyticsActions> analyticsActionsProvider;

    public StaticPageFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
                                              Provider<NavigationManager> navigationManagerProvider,
                                              Provider<AnalyticsActions> analyticsActionsProvider) {

        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
    }

    /**
     * Static factory that does the same as the constructor, so callers can build the injector from
     * providers alone.
     */
    public static MembersInjector<StaticPageFragment> create(Provider<ContentActions> contentActionsProvider,
                                                             Provider<NavigationManager> navigationManagerProvider,
                                                             Provider<AnalyticsActions> analyticsActionsProvider) {

        return new StaticPageFragment_MembersInjector(contentActionsProvider,
                navigationManagerProvider, analyticsActionsProvider);
    }

    @Override
    public void injectMembers(StaticPageFragment instance) {

        // Fields inherited from PageBaseFragment are written through that class's injector, so
        // this class holds no field-writing code of its own.
        PageBaseFragment_MembersInjector.injectContentActions(instance,
                contentActionsProvider.get());

        PageBaseFragment_MembersInjector.injectNavigationManager(instance,
                navigationManagerProvider.get());

        // The analytics field is declared on PageFragment, so its own injector's setter is reused
        // here.
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
    }
}
