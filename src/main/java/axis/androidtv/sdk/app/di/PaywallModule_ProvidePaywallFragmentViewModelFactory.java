/*
 * Yields a PaywallFragmentViewModel on each get(). provideInstance resolves the ContentActions
 * provider and hands the result to proxyProvidePaywallFragmentViewModel, which calls PaywallModule
 * and refuses a null return. The static create and proxy methods let graph wiring build this
 * factory, or call the module directly, without going through get().
 */
package axis.androidtv.sdk.app.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragmentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaywallModule_ProvidePaywallFragmentViewModelFactory implements Factory<PaywallFragmentViewModel> {
  private final PaywallModule module;

  /**
   * Resolved on every get() rather than at construction, so the dependency can be created later
   * than this factory.
   */
  private final Provider<ContentActions> contentActionsProvider;

  public PaywallModule_ProvidePaywallFragmentViewModelFactory(PaywallModule module,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public PaywallFragmentViewModel get() {
    return provideInstance(module, contentActionsProvider);
  }

  public static PaywallFragmentViewModel provideInstance(PaywallModule module,
      Provider<ContentActions> contentActionsProvider) {
    return proxyProvidePaywallFragmentViewModel(module, contentActionsProvider.get());
  }

  public static PaywallModule_ProvidePaywallFragmentViewModelFactory create(PaywallModule module,
      Provider<ContentActions> contentActionsProvider) {
    return new PaywallModule_ProvidePaywallFragmentViewModelFactory(module, contentActionsProvider);
  }

  public static PaywallFragmentViewModel proxyProvidePaywallFragmentViewModel(PaywallModule instance,
      ContentActions contentActions) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePaywallFragmentViewModel(contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
