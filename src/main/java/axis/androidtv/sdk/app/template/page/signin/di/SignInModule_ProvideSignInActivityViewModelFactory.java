/*
 * Dagger factory for SignInActivityViewModelFactory. It resolves a DeepLinkHandler and a
 * ContentActions, then passes both to SignInModule.provideSignInActivityViewModel. Neither
 * dependency is provided by SignInModule itself, so these providers come from elsewhere in the
 * component.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInActivityViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideSignInActivityViewModelFactory implements Factory<SignInActivityViewModelFactory> {
  private final SignInModule module;

  /**
   * Holds the handler dependency that the activity's view-model factory receives first.
   */
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<ContentActions> contentActionsProvider;

  public SignInModule_ProvideSignInActivityViewModelFactory(SignInModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public SignInActivityViewModelFactory get() {
    return provideInstance(module, deepLinkHandlerProvider, contentActionsProvider);
  }

  public static SignInActivityViewModelFactory provideInstance(SignInModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<ContentActions> contentActionsProvider) {
    // Resolves the handler before ContentActions, matching the module method's parameter order.
    // Both are fetched again on every call.
    return proxyProvideSignInActivityViewModel(module, deepLinkHandlerProvider.get(), contentActionsProvider.get());
  }

  public static SignInModule_ProvideSignInActivityViewModelFactory create(SignInModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<ContentActions> contentActionsProvider) {
    // The providers must be passed in the constructor's order: handler, then content actions.
    return new SignInModule_ProvideSignInActivityViewModelFactory(module, deepLinkHandlerProvider, contentActionsProvider);
  }

  public static SignInActivityViewModelFactory proxyProvideSignInActivityViewModel(
      SignInModule instance, DeepLinkHandler deepLinkHandler, ContentActions contentActions) {
    // The proxy keeps the module method's name even though the method returns a factory. A null
    // return fails with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSignInActivityViewModel(deepLinkHandler, contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
