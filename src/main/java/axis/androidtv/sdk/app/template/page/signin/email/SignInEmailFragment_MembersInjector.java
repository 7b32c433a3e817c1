/*
 * Dagger members injector for SignInEmailFragment. On each injectMembers call it takes one
 * SignInViewModelFactory from the stored provider and writes it into the fragment's
 * viewModelFactory field. The static injectViewModelFactory does the same assignment with a
 * factory that is already resolved.
 */
package axis.androidtv.sdk.app.template.page.signin.email;

import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInEmailFragment_MembersInjector implements MembersInjector<SignInEmailFragment> {
  private final Provider<SignInViewModelFactory> viewModelFactoryProvider;

  public SignInEmailFragment_MembersInjector(Provider<SignInViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignInEmailFragment> create(
      Provider<SignInViewModelFactory> viewModelFactoryProvider) {
    return new SignInEmailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignInEmailFragment instance) {
    // The provider is asked again on every injection, so whether fragments share a factory depends
    // only on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignInEmailFragment instance,
      SignInViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
