/*
 * Dagger members injector that fills PageBaseFragment's two @Inject fields from providers, calling
 * get on each provider once per injectMembers call, content actions first. It must run before
 * onCreate, which reads contentActions.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageBaseFragment_MembersInjector implements MembersInjector<PageBaseFragment> {

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public PageBaseFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<PageBaseFragment> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new PageBaseFragment_MembersInjector(contentActionsProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(PageBaseFragment instance) {
    injectContentActions(instance, contentActionsProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * These static setters write the fields directly, which works because the fields are protected
   * and this class is in the same package.
   */
  public static void injectContentActions(PageBaseFragment instance,
      ContentActions contentActions) {
    instance.contentActions = contentActions;
  }

  public static void injectNavigationManager(PageBaseFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
