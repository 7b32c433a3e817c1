/*
 * Sets SinglePageActivity's PageActions field from a provider, taking a new value from the
 * provider on each injectMembers call.
 */
package axis.androidtv.sdk.app.ui;

import axis.android.sdk.client.page.PageActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePageActivity_MembersInjector implements MembersInjector<SinglePageActivity> {
  private final Provider<PageActions> pageActionsProvider;

  public SinglePageActivity_MembersInjector(Provider<PageActions> pageActionsProvider) {
    this.pageActionsProvider = pageActionsProvider;
  }

  public static MembersInjector<SinglePageActivity> create(Provider<PageActions> pageActionsProvider) {
    return new SinglePageActivity_MembersInjector(pageActionsProvider);
  }

  @Override
  public void injectMembers(SinglePageActivity instance) {
    injectPageActions(instance, pageActionsProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field in SinglePageActivity has package
   * access and both classes are in the same package.
   */
  public static void injectPageActions(SinglePageActivity instance, PageActions pageActions) {
    instance.pageActions = pageActions;
  }
}
