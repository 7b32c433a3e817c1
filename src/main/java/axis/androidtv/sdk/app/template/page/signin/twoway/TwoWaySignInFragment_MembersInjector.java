/*
 * Dagger members injector for TwoWaySignInFragment. It stores a provider of SignInViewModelFactory
 * and, on each injectMembers call, resolves it once and assigns the result to the fragment's
 * viewModelFactory field. The static injectViewModelFactory performs the bare assignment.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway;

import axis.androidtv.sdk.app.template.page.signin.viewmodel.SignInViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwoWaySignInFragment_MembersInjector implements MembersInjector<TwoWaySignInFragment> {
  private final Provider<SignInViewModelFactory> viewModelFactoryProvider;

  public TwoWaySignInFragment_MembersInjector(Provider<SignInViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TwoWaySignInFragment> create(
      Provider<SignInViewModelFactory> viewModelFactoryProvider) {
    return new TwoWaySignInFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TwoWaySignInFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TwoWaySignInFragment instance,
      SignInViewModelFactory viewModelFactory) {
    // This needs a field that is reachable from this package, not a private one.
    instance.viewModelFactory = viewModelFactory;
  }
}
