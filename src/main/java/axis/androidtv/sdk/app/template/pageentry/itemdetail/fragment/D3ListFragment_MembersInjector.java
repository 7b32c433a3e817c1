/*
 * Supplies a D3ListFragment's injected fields from five Dagger providers captured at construction
 * or through create. Each injectMembers call pulls one value from every provider. It sets the
 * season-item base fields (view model, list actions), then the season-list base fields (profile,
 * content actions), then the fragment's own itemActions.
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

public final class D3ListFragment_MembersInjector implements MembersInjector<D3ListFragment> {
    /**
     * Kept as providers, not values, so a new get() happens on each injection; sharing depends on
     * each provider's binding.
     */
    private final Provider<SeasonItemViewModel> seasonItemViewModelProvider;

    private final Provider<ListActions> listActionsProvider;

    private final Provider<ProfileActions> profileActionsProvider;

    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<ItemActions> itemActionsProvider;

    public D3ListFragment_MembersInjector(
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
     * Same as the constructor, but typed as the MembersInjector interface.
     */
    public static MembersInjector<D3ListFragment> create(
        Provider<SeasonItemViewModel> seasonItemViewModelProvider,
        Provider<ListActions> listActionsProvider,
        Provider<ProfileActions> profileActionsProvider,
        Provider<ContentActions> contentActionsProvider,
        Provider<ItemActions> itemActionsProvider) {
        return new D3ListFragment_MembersInjector(
            seasonItemViewModelProvider, listActionsProvider, profileActionsProvider, contentActionsProvider, itemActionsProvider);
    }

    @Override
    public void injectMembers(D3ListFragment instance) {
        // Supertype members are written before the subclass field, following the JSR-330
        // supertype-first order.
        BaseSeasonItemFragment_MembersInjector.injectSeasonItemViewModel(instance, seasonItemViewModelProvider.get());
        BaseSeasonItemFragment_MembersInjector.injectListActions(instance, listActionsProvider.get());
        BaseSeasonListFragment_MembersInjector.injectProfileActions(instance, profileActionsProvider.get());
        BaseSeasonListFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        injectItemActions(instance, itemActionsProvider.get());
    }

    /**
     * Writes the package-private itemActions field directly, which is why this injector sits in
     * the fragment's package. Static so it can be used without an injector instance.
     */
    public static void injectItemActions(D3ListFragment instance, ItemActions itemActions) {
        instance.itemActions = itemActions;
    }
}
