/*
 * Fills the injected fields of ManageProfileFragment from four providers. create only wraps the
 * constructor. injectMembers calls get on each provider once per call. It hands the content,
 * navigation and analytics dependencies to the PageBaseFragment and PageFragment injectors, which
 * own those inherited fields, and sets the view model itself. Injection must finish before the
 * fragment's onCreate, because that method calls profileViewModel.initialise.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.account.viewmodel.ManageProfileViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageProfileFragment_MembersInjector implements MembersInjector<ManageProfileFragment> {
    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<NavigationManager> navigationManagerProvider;

    private final Provider<AnalyticsActions> analyticsActionsProvider;

    private final Provider<ManageProfileViewModel> profileViewModelProvider;

    public ManageProfileFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
                                                 Provider<NavigationManager> navigationManagerProvider,
                                                 Provider<AnalyticsActions> analyticsActionsProvider,
                                                 Provider<ManageProfileViewModel> profileViewModelProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.analyticsActionsProvider = analyticsActionsProvider;
        this.profileViewModelProvider = profileViewModelProvider;
    }

    public static MembersInjector<ManageProfileFragment> create(
            Provider<ContentActions> contentActionsProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<AnalyticsActions> analyticsActionsProvider,
            Provider<ManageProfileViewModel> profileViewModelProvider) {

        return new ManageProfileFragment_MembersInjector(
                contentActionsProvider,
                navigationManagerProvider,
                analyticsActionsProvider,
                profileViewModelProvider);
    }


    @Override
    public void injectMembers(ManageProfileFragment instance) {
        // Fields of the parent classes are set first, through their own injectors, and the
        // fragment's own field is set last.
        PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
        PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
        injectProfileViewModel(instance, profileViewModelProvider.get());
    }

    /**
     * Writes the field directly, which relies on profileViewModel being non-private in the
     * fragment and in the same package.
     */
    public static void injectProfileViewModel(ManageProfileFragment instance,
                                              ManageProfileViewModel profileViewModel) {
        instance.profileViewModel = profileViewModel;
    }
}
