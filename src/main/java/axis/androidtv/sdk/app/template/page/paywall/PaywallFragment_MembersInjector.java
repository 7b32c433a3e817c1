/*
 * Fills the injected fields of a PaywallFragment for Dagger. It keeps one provider per dependency,
 * and injectMembers asks each provider for an instance and writes it in. The content, navigation
 * and analytics fields that the fragment inherits are set through the parent fragments' injectors,
 * while the view model is set through this class's own static method. create is a static factory
 * that builds the injector from the same four providers.
 */
package axis.androidtv.sdk.app.template.page.paywall;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageBaseFragment_MembersInjector;
import axis.android.sdk.client.ui.NavigationManager;
import axis.androidtv.sdk.app.template.page.PageFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallFragment_MembersInjector implements MembersInjector<PaywallFragment> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<PaywallFragmentViewModel> paywallFragmentViewModelProvider;

  public PaywallFragment_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PaywallFragmentViewModel> paywallFragmentViewModelProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.paywallFragmentViewModelProvider = paywallFragmentViewModelProvider;
  }

  public static MembersInjector<PaywallFragment> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PaywallFragmentViewModel> paywallFragmentViewModelProvider) {
    return new PaywallFragment_MembersInjector(contentActionsProvider, navigationManagerProvider, analyticsActionsProvider, paywallFragmentViewModelProvider);
  }

  @Override
  public void injectMembers(PaywallFragment instance) {
    // Inherited fields are set first and the view model last. Each get() call returns whatever
    // instance the binding's scope allows, so the view model may be a fresh instance on each
    // injection.
    PageBaseFragment_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
    PageBaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    PageFragment_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
    injectPaywallFragmentViewModel(instance, paywallFragmentViewModelProvider.get());
  }

  public static void injectPaywallFragmentViewModel(PaywallFragment instance,
      PaywallFragmentViewModel paywallFragmentViewModel) {
    // Direct assignment works only because the field is protected and this class is in the same
    // package; making the field private would break injection.
    instance.paywallFragmentViewModel = paywallFragmentViewModel;
  }
}
