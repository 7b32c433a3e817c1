/*
 * Dagger members injector for CategoryFragment: it holds one Provider per dependency and, in
 * injectMembers, takes a value from each and writes it into the fragment through the injectors of
 * its base fragment classes.
 */
package axis.androidtv.sdk.app.template.page;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public CategoryFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
      this.contentActionsProvider = contentActionsProvider;
      this.navigationManagerProvider = navigationManagerProvider;
      this.analyticsActionsProvider = analyticsActionsProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
      return new CategoryFragment_MembersInjector(contentActionsProvider, navigationManagerProvider, analyticsActionsProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
      // Content actions and navigation manager go through the PageBaseFragment injector, analytics
      // actions through the PageFragment one; get() is called on each provider at every injection.
      PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
      PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
      PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
  }
}
