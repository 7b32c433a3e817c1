/*
 * Dagger factory for SignInViewModelFactory. get() resolves ContentActions from its provider,
 * calls SignInModule.provideSignInViewModelFactory with it, and rejects a null result. The static
 * create and proxy entry points let component code build the factory or call the module method
 * without an instance.
 */
package axis.androidtv.sdk.app.template.page.signin.di;

import axis.android.sdk.client.content.ContentActions;
import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInModule_ProvideSignInViewModelFactoryFactory implements Factory<SignInViewModelFactory> {
  private final SignInModule module;

  /**
   * The single dependency, resolved on every get() rather than captured once.
   */
  private final Provider<ContentActions> contentActionsProvider;

  public SignInModule_ProvideSignInViewModelFactoryFactory(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public SignInViewModelFactory get() {
    return provideInstance(module, contentActionsProvider);
  }

  public static SignInViewModelFactory provideInstance(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    // Each call yields a new SignInViewModelFactory, because the module method has no scope
    // annotation.
    return proxyProvideSignInViewModelFactory(module, contentActionsProvider.get());
  }

  public static SignInModule_ProvideSignInViewModelFactoryFactory create(SignInModule module,
      Provider<ContentActions> contentActionsProvider) {
    return new SignInModule_ProvideSignInViewModelFactoryFactory(module, contentActionsProvider);
  }

  public static SignInViewModelFactory proxyProvideSignInViewModelFactory(SignInModule instance,
      ContentActions contentActions) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSignInViewModelFactory(contentActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
