/*
 * Implements Dagger's MembersInjector for BaseSeasonItemFragment. It holds one provider per
 * injected field, and injectMembers takes a value from each provider and writes it straight into
 * the fragment's fields. The static inject methods can also be called on their own to set a single
 * field.
 */
package axis.androidtv.sdk.app.template.pageentry.base.fragment;

import axis.android.sdk.client.content.listentry.ListActions;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSeasonItemFragment_MembersInjector implements MembersInjector<BaseSeasonItemFragment> {
  private final Provider<SeasonItemViewModel> seasonItemViewModelProvider;

  private final Provider<ListActions> listActionsProvider;

  public BaseSeasonItemFragment_MembersInjector(Provider<SeasonItemViewModel> seasonItemViewModelProvider,
      Provider<ListActions> listActionsProvider) {
    this.seasonItemViewModelProvider = seasonItemViewModelProvider;
    this.listActionsProvider = listActionsProvider;
  }

  public static MembersInjector<BaseSeasonItemFragment> create(
      Provider<SeasonItemViewModel> seasonItemViewModelProvider,
      Provider<ListActions> listActionsProvider) {
    return new BaseSeasonItemFragment_MembersInjector(seasonItemViewModelProvider, listActionsProvider);
  }

  @Override
  public void injectMembers(BaseSeasonItemFragment instance) {
    // get is called on every injection, so the providers' scoping decides whether fragments share
    // one instance.
    injectSeasonItemViewModel(instance, seasonItemViewModelProvider.get());
    injectListActions(instance, listActionsProvider.get());
  }

  public static void injectSeasonItemViewModel(BaseSeasonItemFragment instance,
      SeasonItemViewModel seasonItemViewModel) {
    instance.seasonItemViewModel = seasonItemViewModel;
  }

  public static void injectListActions(BaseSeasonItemFragment instance, ListActions listActions) {
    // The direct write works because listActions has package access and this class is in the
    // fragment's package.
    instance.listActions = listActions;
  }
}
