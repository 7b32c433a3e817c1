/*
 * Dagger members injector for ForgotPasswordFragment. Each injectMembers call takes one
 * SignInViewModelFactory from the stored provider and assigns it to the fragment's
 * viewModelFactory field. The static injectViewModelFactory does the same assignment without
 * needing an injector instance.
 */
package axis.androidtv.sdk.app.template.page.signin.forgotpassword;

import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<SignInViewModelFactory> viewModelFactoryProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<SignInViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<SignInViewModelFactory> viewModelFactoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ForgotPasswordFragment instance,
      SignInViewModelFactory viewModelFactory) {
    // This is a direct field write, so the field must be visible from this package and cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
