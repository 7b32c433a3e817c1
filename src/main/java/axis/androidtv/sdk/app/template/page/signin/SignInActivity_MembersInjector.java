/*
 * Dagger members injector that sets SignInActivity's signInViewModelFactory field. injectMembers
 * fetches a value from the provider and passes it to the static setter. Component code can also
 * call that setter directly with an already-built factory.
 */
package axis.androidtv.sdk.app.template.page.signin;

import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInActivityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<SignInActivityViewModelFactory> signInViewModelFactoryProvider;

  public SignInActivity_MembersInjector(
      Provider<SignInActivityViewModelFactory> signInViewModelFactoryProvider) {
    this.signInViewModelFactoryProvider = signInViewModelFactoryProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<SignInActivityViewModelFactory> signInViewModelFactoryProvider) {
    return new SignInActivity_MembersInjector(signInViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // The provider is read on each injection, so injecting the same activity twice can assign a
    // different factory object.
    injectSignInViewModelFactory(instance, signInViewModelFactoryProvider.get());
  }

  public static void injectSignInViewModelFactory(SignInActivity instance,
      SignInActivityViewModelFactory signInViewModelFactory) {
    // Assigns the field directly, so the field cannot be private. No null check is made here.
    instance.signInViewModelFactory = signInViewModelFactory;
  }
}
