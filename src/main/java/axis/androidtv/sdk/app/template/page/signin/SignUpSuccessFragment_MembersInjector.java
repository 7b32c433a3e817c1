/*
 * Dagger MembersInjector that sets SignUpSuccessFragment's signInViewModel field. On each
 * injectMembers call it asks the provider for a view model and passes it to the static
 * injectSignInViewModel, which only assigns the field. Whether fragments share one view model
 * depends on the provider's scope, not on this class.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpSuccessFragment_MembersInjector implements MembersInjector<SignUpSuccessFragment> {
  private final Provider<SignInViewModel> signInViewModelProvider;

  public SignUpSuccessFragment_MembersInjector(Provider<SignInViewModel> signInViewModelProvider) {
    this.signInViewModelProvider = signInViewModelProvider;
  }

  public static MembersInjector<SignUpSuccessFragment> create(
      Provider<SignInViewModel> signInViewModelProvider) {
    return new SignUpSuccessFragment_MembersInjector(signInViewModelProvider);
  }

  @Override
  public void injectMembers(SignUpSuccessFragment instance) {
    injectSignInViewModel(instance, signInViewModelProvider.get());
  }

  /**
   * Static so that a caller can set the field with a view model it already holds, without going
   * through the provider.
   */
  public static void injectSignInViewModel(SignUpSuccessFragment instance,
      SignInViewModel signInViewModel) {
    instance.signInViewModel = signInViewModel;
  }
}
