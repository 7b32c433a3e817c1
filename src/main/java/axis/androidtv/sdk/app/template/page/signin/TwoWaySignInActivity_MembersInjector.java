/*
 * Dagger MembersInjector for TwoWaySignInActivity. On each injectMembers call it asks the provider
 * for ContentActions and assigns the result to the activity's contentActions field through the
 * static helper. The field must be non-private and in this package so that the assignment
 * compiles.
 */
package axis.androidtv.sdk.app.template.page.signin;

import axis.android.sdk.client.content.ContentActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwoWaySignInActivity_MembersInjector implements MembersInjector<TwoWaySignInActivity> {
  private final Provider<ContentActions> contentActionsProvider;

  public TwoWaySignInActivity_MembersInjector(Provider<ContentActions> contentActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
  }

  public static MembersInjector<TwoWaySignInActivity> create(
      Provider<ContentActions> contentActionsProvider) {
    return new TwoWaySignInActivity_MembersInjector(contentActionsProvider);
  }

  @Override
  public void injectMembers(TwoWaySignInActivity instance) {
    injectContentActions(instance, contentActionsProvider.get());
  }

  /**
   * Static so that the field can be filled with an existing ContentActions without going through a
   * provider.
   */
  public static void injectContentActions(TwoWaySignInActivity instance,
      ContentActions contentActions) {
    instance.contentActions = contentActions;
  }
}
