/*
 * Dagger MembersInjector for SignoutFragment. On each injectMembers call it asks the provider for
 * a SignInViewModel and assigns it to the fragment's signInViewModel field through the static
 * helper. The provider decides whether that instance is new or shared.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignoutFragment_MembersInjector implements MembersInjector<SignoutFragment> {
  private final Provider<SignInViewModel> signInViewModelProvider;

  public SignoutFragment_MembersInjector(Provider<SignInViewModel> signInViewModelProvider) {
    this.signInViewModelProvider = signInViewModelProvider;
  }

  public static MembersInjector<SignoutFragment> create(
      Provider<SignInViewModel> signInViewModelProvider) {
    return new SignoutFragment_MembersInjector(signInViewModelProvider);
  }

  @Override
  public void injectMembers(SignoutFragment instance) {
    injectSignInViewModel(instance, signInViewModelProvider.get());
  }

  /**
   * Plain field assignment; it can also be called directly with a view model that is already in
   * hand.
   */
  public static void injectSignInViewModel(SignoutFragment instance,
      SignInViewModel signInViewModel) {
    instance.signInViewModel = signInViewModel;
  }
}
