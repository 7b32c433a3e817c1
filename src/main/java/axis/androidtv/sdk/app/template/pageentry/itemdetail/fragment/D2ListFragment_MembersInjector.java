package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for D2ListFragment; it sets the fields in the same order as the D1
 * injector, base-class fields first.
 */
public final class D2ListFragment_MembersInjector implements MembersInjector<D2ListFragment> {
    private final Provider<SeasonItemViewModel> seasonItemViewModelProvider;

    private final Provider<ListActions> listActionsProvider;

    private final Provider<ProfileActions> profileActionsProvider;

    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<ItemActions> itemActionsProvider;

    public D2ListFragment_MembersInjector(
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

    public static MembersInjector<D2ListFragment> create(
        Provider<SeasonItemViewModel> seasonItemViewModelProvider,
        Provider<ListActions> listActionsProvider,
        Provider<ProfileActions> profileActionsProvider,
        Provider<ContentActions> contentActionsProvider,
        Provider<ItemActions> itemActionsProvider) {
        return new D2ListFragment_MembersInjector(
            seasonItemViewModelProvider, listActionsProvider, profileActionsProvider, contentActionsProvider, itemActionsProvider);
    }

    @Override
    public void injectMembers(D2ListFragment instance) {
        // Each get() runs on every injection, so the scoping of each binding decides whether
        // fragments share an instance.
        BaseSeasonItemFragment_MembersInjector.injectSeasonItemViewModel(instance, seasonItemViewModelProvider.get());
        BaseSeasonItemFragment_MembersInjector.injectListActions(instance, listActionsProvider.get());
        BaseSeasonListFragment_MembersInjector.injectProfileActions(instance, profileActionsProvider.get());
        BaseSeasonListFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
        injectItemActions(instance, itemActionsProvider.get());
    }

    /**
     * Exposed so that the injectors of subclasses can set the itemActions field directly.
     */
    public static void injectItemActions(D2ListFragment instance, ItemActions itemActions) {
        instance.itemActions = itemActions;
    }
}
