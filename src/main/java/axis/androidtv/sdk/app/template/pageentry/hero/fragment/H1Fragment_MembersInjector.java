/*
 * Fills the four @Inject fields of an H1Fragment from providers given at construction. Each
 * injectMembers call takes one value from each provider, in the order page, config, profile,
 * account, and writes it into the matching field. The static inject methods set a single field
 * directly. They can do so because the fields are package-private and this class is in the same
 * package.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.fragment;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.page.PageActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H1Fragment_MembersInjector implements MembersInjector<H1Fragment> {
  private final Provider<PageActions> pageActionsProvider;

  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<AccountActions> accountActionsProvider;

  /**
   * Holds the providers only; no value is requested until injectMembers runs.
   */
  public H1Fragment_MembersInjector(
      Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<AccountActions> accountActionsProvider) {
    this.pageActionsProvider = pageActionsProvider;
    this.configActionsProvider = configActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.accountActionsProvider = accountActionsProvider;
  }

  /**
   * Factory that builds an injector from the four providers in the same order as the constructor.
   */
  public static MembersInjector<H1Fragment> create(
      Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<ProfileActions> profileActionsProvider,
      Provider<AccountActions> accountActionsProvider) {
    return new H1Fragment_MembersInjector(
        pageActionsProvider, 
        configActionsProvider, 
        profileActionsProvider, 
        accountActionsProvider);
  }

  @Override
  public void injectMembers(H1Fragment instance) {
    // Each call asks every provider again, so whether an instance is shared depends on the
    // provider.
    injectPageActions(instance, pageActionsProvider.get());
    injectConfigActions(instance, configActionsProvider.get());
    injectProfileActions(instance, profileActionsProvider.get());
    injectAccountActions(instance, accountActionsProvider.get());
  }

  /**
   * Writes the field directly, with no null check on either argument.
   */
  public static void injectPageActions(H1Fragment instance, PageActions pageActions) {
    instance.pageActions = pageActions;
  }

  public static void injectConfigActions(H1Fragment instance, ConfigActions configActions) {
    instance.configActions = configActions;
  }

  public static void injectProfileActions(H1Fragment instance, ProfileActions profileActions) {
    instance.profileActions = profileActions;
  }

  public static void injectAccountActions(H1Fragment instance, AccountActions accountActions) {
    instance.accountActions = accountActions;
  }
}
