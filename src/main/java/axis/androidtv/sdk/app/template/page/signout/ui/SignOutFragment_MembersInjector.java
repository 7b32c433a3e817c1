/*
 * Dagger members injector for SignOutFragment. Each injectMembers call takes one
 * SignOutViewModelFactory from the stored provider and assigns it to the fragment's
 * signInViewModelFactory field, whose type is SignOutViewModelFactory. The static
 * injectSignInViewModelFactory does the same assignment for a factory already resolved.
 */
package axis.androidtv.sdk.app.template.page.signout.ui;

import axis.androidtv.sdk.app.template.page.signout.viewmodel.SignOutViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignOutFragment_MembersInjector implements MembersInjector<SignOutFragment> {
  private final Provider<SignOutViewModelFactory> signInViewModelFactoryProvider;

  public SignOutFragment_MembersInjector(
      Provider<SignOutViewModelFactory> signInViewModelFactoryProvider) {
    this.signInViewModelFactoryProvider = signInViewModelFactoryProvider;
  }

  public static MembersInjector<SignOutFragment> create(
      Provider<SignOutViewModelFactory> signInViewModelFactoryProvider) {
    return new SignOutFragment_MembersInjector(signInViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignOutFragment instance) {
    injectSignInViewModelFactory(instance, signInViewModelFactoryProvider.get());
  }

  public static void injectSignInViewModelFactory(SignOutFragment instance,
      SignOutViewModelFactory signInViewModelFactory) {
    // This is a plain field write, so the field must be visible from this package.
    instance.signInViewModelFactory = signInViewModelFactory;
  }
}
