/*
 * Fills the injected fields of a D1ListFragment from five Dagger providers. The providers are
 * stored when the injector is built, either by the constructor or by create. Each injectMembers
 * call then asks every provider for a value and writes it into the given fragment. Inherited
 * fields go first, through the BaseSeasonItemFragment and BaseSeasonListFragment injectors, and
 * the fragment's own itemActions field goes last.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class D1ListFragment_MembersInjector implements MembersInjector<D1ListFragment> {
    /**
     * Providers are only held here and are read again on every injectMembers call, so whether two
     * fragments share an instance depends on how each provider is bound.
     */
    private final Provider<SeasonItemViewModel> seasonItemViewModelProvider;

    private final Provider<ListActions> listActionsProvider;

    private final Provider<ProfileActions> profileActionsProvider;

    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<ItemActions> itemActionsProvider;

    public D1ListFragment_MembersInjector(
        Provider<SeasonItemViewModel> seasonItemViewModelProvider,
        Provider<ListActions> listActionsProvider,
        Provider<ProfileActions> profileActionsProvider,
        Provider<ContentActions> contentActionsProvider,
        Provider<ItemActions> itemActionsProvider) {
        this.seasonItemViewModelProvider = seasonItemViewModelProvider;
        this.listActionsProvider = listActionsProvider;
        this.profileActionsProvider = profileActionsProvider;
        this.contentActionsProvider = contentActionsProvider;
        this.itemActionsProvider = itemActionsProvider;
    }

    /**
     * Equivalent to the constructor, but returns the MembersInjector interface so callers depend
     * only on that type.
     */
    public static MembersInjector<D1ListFragment> create(
        Provider<SeasonItemViewModel> seasonItemViewModelProvider,
        Provider<ListActions> listActionsProvider,
        Provider<ProfileActions> profileActionsProvider,
        Provider<ContentActions> contentActionsProvider,
        Provider<ItemActions> itemActionsProvider) {
        return new D1ListFragment_MembersInjector(
            seasonItemViewModelProvider, listActionsProvider, profileActionsProvider, contentActionsProvider, itemActionsProvider);
    }

    @Override
    public void injectMembers(D1ListFragment instance) {
        // Inherited members are injected before the subclass's own field, matching the JSR-330
        // order of supertype first. The view model and list actions belong to the season-item
        // base, while profile and content actions belong to the season-list base.
        BaseSeasonItemFragment_MembersInjector.injectSeasonItemViewModel(instance, seasonItemViewModelProvider.get());
        BaseSeasonItemFragment_MembersInjector.injectListActions(instance, listActionsProvider.get());
        BaseSeasonListFragment_MembersInjector.injectProfileActions(instance, profileActionsProvider.get());
        BaseSeasonListFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        injectItemActions(instance, itemActionsProvider.get());
    }

    /**
     * Static so it can be called without an injector instance. It assigns the field directly, so
     * itemActions must be accessible from this package.
     */
    public static void injectItemActions(D1ListFragment instance, ItemActions itemActions) {
        instance.itemActions = itemActions;
    }
}
