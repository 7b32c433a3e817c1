/*
 * Sets the injected fields of an AccountFragment under Dagger's MembersInjector contract. Four
 * providers are stored at construction. On each injectMembers call, the fields inherited from
 * PageBaseFragment and PageFragment are filled through those classes' static setters, and then the
 * fragment's own AccountViewModel is filled through injectAccountViewModel. Fields are written
 * from superclass to subclass, and each provider is read exactly once per call.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  /**
   * Supplies the view model written to AccountFragment.accountViewModel; it is read once per
   * injectMembers call.
   */
  private final Provider<AccountViewModel> accountViewModelProvider;

  public AccountFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<AccountViewModel> accountViewModelProvider) {

    this.contentActionsProvider = contentActionsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the four providers in the order
   * that injectMembers uses them.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<AccountViewModel> accountViewModelProvider) {

    return new AccountFragment_MembersInjector(contentActionsProvider, navigationManagerProvider,
        analyticsActionsProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {

    PageBaseFragment_MembersInjector.injectContentActions(instance,
        contentActionsProvider.get());

    PageBaseFragment_MembersInjector.injectNavigationManager(instance,
        navigationManagerProvider.get());

    PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());

    // The fragment's own field is set last, after all inherited fields are filled.
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this injector is in the same package
   * as AccountFragment. Being public static, it can also be called without an injector instance.
   */
  public static void injectAccountViewModel(AccountFragment instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
