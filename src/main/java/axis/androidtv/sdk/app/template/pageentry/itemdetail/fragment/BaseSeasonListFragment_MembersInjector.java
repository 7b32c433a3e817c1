/*
 * Fills the injectable fields of a BaseSeasonListFragment from four providers. The season view
 * model and list actions are set through the base fragment's injector helpers, while profile and
 * content actions are assigned directly to this class's fields. Each injectMembers call draws a
 * value from every provider, so whether those instances are shared depends on how the providers
 * are scoped.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment_MembersInjector;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSeasonListFragment_MembersInjector
    implements MembersInjector<BaseSeasonListFragment> {
  private final Provider<SeasonItemViewModel> seasonItemViewModelProvider;

  private final Provider<ListActions> listActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ContentActions> contentActionsProvider;

  public BaseSeasonListFragment_MembersInjector(
      Provider<SeasonItemViewModel> seasonItemViewModelProvider,
      Provider<ListActions> listActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ContentActions> contentActionsProvider) {
    this.seasonItemViewModelProvider = seasonItemViewModelProvider;
    this.listActionsProvider = listActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.contentActionsProvider = contentActionsProvider;
  }

  public static MembersInjector<BaseSeasonListFragment> create(
      Provider<SeasonItemViewModel> seasonItemViewModelProvider,
      Provider<ListActions> listActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ContentActions> contentActionsProvider) {
    return new BaseSeasonListFragment_MembersInjector(
        seasonItemViewModelProvider,
        listActionsProvider,
        profileActionsProvider,
        contentActionsProvider);
  }

  @Override
  public void injectMembers(BaseSeasonListFragment instance) {
    // The fields declared in BaseSeasonItemFragment are set by that class's own static helpers,
    // and the two fields declared in this class follow.
    BaseSeasonItemFragment_MembersInjector.injectSeasonItemViewModel(instance, seasonItemViewModelProvider.get());
    BaseSeasonItemFragment_MembersInjector.injectListActions(instance, listActionsProvider.get());
    injectProfileActions(instance, profileActionsProvider.get());
    injectContentActions(instance, contentActionsProvider.get());
  }

  /**
   * The target fields have package access, so these static helpers in the same package can assign
   * them directly, and other injectors can reuse the helpers.
   */
  public static void injectProfileActions(
      BaseSeasonListFragment instance, ProfileActions profileActions) {
    instance.profileActions = profileActions;
  }

  public static void injectContentActions(
      BaseSeasonListFragment instance, ContentActions contentActions) {
    instance.contentActions = contentActions;
  }
}
