/*
 * Dagger factory that builds a SignOutViewModelFactory by calling
 * SignOutModule.provideSignOutViewModelFactory with a DeepLinkHandler, a SignOutUseCase and
 * ContentActions, each taken from its own provider. get() forwards the module and the three
 * providers to the static provideInstance. That method resolves the providers and passes the
 * values to proxyProvideSignOutViewModelFactory, which makes the module call and rejects a null
 * result. create only wraps the constructor.
 */
package axis.androidtv.sdk.app.template.page.signout.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;
import axis.androidtv.sdk.app.template.page.signout.usecase.SignOutUseCase;
import axis.androidtv.sdk.app.template.page.signout.viewmodel.SignOutViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignOutModule_ProvideSignOutViewModelFactoryFactory implements Factory<SignOutViewModelFactory> {
  private final SignOutModule module;

  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  private final Provider<ContentActions> contentActionsProvider;

  public SignOutModule_ProvideSignOutViewModelFactoryFactory(SignOutModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public SignOutViewModelFactory get() {
    // All three providers are resolved again and the module is invoked anew on every call, because
    // no result is kept here.
    return provideInstance(module, deepLinkHandlerProvider, signOutUseCaseProvider, contentActionsProvider);
  }

  public static SignOutViewModelFactory provideInstance(SignOutModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<ContentActions> contentActionsProvider) {
    // Java evaluates arguments left to right, so the providers are asked in the order deep-link
    // handler, use case, then content actions. An exception from an earlier provider stops the
    // later ones from being called.
    return proxyProvideSignOutViewModelFactory(module, deepLinkHandlerProvider.get(), signOutUseCaseProvider.get(), contentActionsProvider.get());
  }

  public static SignOutModule_ProvideSignOutViewModelFactoryFactory create(SignOutModule module,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<ContentActions> contentActionsProvider) {
    return new SignOutModule_ProvideSignOutViewModelFactoryFactory(module, deepLinkHandlerProvider, signOutUseCaseProvider, contentActionsProvider);
  }

  public static SignOutViewModelFactory proxyProvideSignOutViewModelFactory(SignOutModule instance,
      DeepLinkHandler deepLinkHandler, SignOutUseCase signOutUseCase,
      ContentActions contentActions) {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideSignOutViewModelFactory(deepLinkHandler, signOutUseCase, contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
