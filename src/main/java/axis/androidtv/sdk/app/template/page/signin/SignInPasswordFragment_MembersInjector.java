/*
 * A Dagger members injector that sets SignInPasswordFragment's package-visible signInViewModel
 * field from a provider. The field is null in the fragment until injectMembers has been called.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInPasswordFragment_MembersInjector implements MembersInjector<SignInPasswordFragment> {
    private final Provider<SignInViewModel> signInViewModelProvider;

    public SignInPasswordFragment_MembersInjector(
            Provider<SignInViewModel> signInViewModelProvider) {
        this.signInViewModelProvider = signInViewModelProvider;
    }

    public static MembersInjector<SignInPasswordFragment> create(
            Provider<SignInViewModel> signInViewModelProvider) {
        return new SignInPasswordFragment_MembersInjector(signInViewModelProvider);
    }

    @Override
    public void injectMembers(SignInPasswordFragment instance) {
        // The provider is asked again on each injection, so whether password and other sign-in
        // fragments share one view model is left to its binding.
        injectSignInViewModel(instance, signInViewModelProvider.get());
    }

    public static void injectSignInViewModel(SignInPasswordFragment instance,
            SignInViewModel signInViewModel) {
        instance.signInViewModel = signInViewModel;
    }
}
