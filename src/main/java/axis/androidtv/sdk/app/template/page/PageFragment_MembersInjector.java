/*
 * Fills a PageFragment's injected fields from three providers. Content actions and the navigation
 * manager go through PageBaseFragment's injector, and analyticsActions is written straight into
 * its protected field, which works because this class shares PageFragment's package. Each
 * injectMembers call asks each provider for one value.
 */
package axis.androidtv.sdk.app.template.page;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public PageFragment_MembersInjector(
      Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  public static MembersInjector<PageFragment> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new PageFragment_MembersInjector(
        contentActionsProvider, navigationManagerProvider, analyticsActionsProvider);
  }

  /**
   * Base-class fields are set before analyticsActions. Each provider's get() decides whether the
   * instance is shared or new.
   */
  @Override
  public void injectMembers(PageFragment instance) {
    PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
    PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    injectAnalyticsActions(instance, analyticsActionsProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance.
   */
  public static void injectAnalyticsActions(
      PageFragment instance, AnalyticsActions analyticsActions) {
    instance.analyticsActions = analyticsActions;
  }
}
