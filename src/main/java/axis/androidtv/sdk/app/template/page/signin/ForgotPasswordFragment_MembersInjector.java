/*
 * A Dagger members injector that assigns a SignInViewModel from its provider to
 * ForgotPasswordFragment's package-visible signInViewModel field. Until injectMembers runs, that
 * field is null.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
    private final Provider<SignInViewModel> signInViewModelProvider;

    public ForgotPasswordFragment_MembersInjector(Provider<SignInViewModel> signInViewModelProvider) {
        this.signInViewModelProvider = signInViewModelProvider;
    }

    public static MembersInjector<ForgotPasswordFragment> create(
            Provider<SignInViewModel> signInViewModelProvider) {
        return new ForgotPasswordFragment_MembersInjector(signInViewModelProvider);
    }

    @Override
    public void injectMembers(ForgotPasswordFragment instance) {
        // The provider is asked for a value on every call, so whether fragments share a view model
        // is decided by its binding scope.
        injectSignInViewModel(instance, signInViewModelProvider.get());
    }

    public static void injectSignInViewModel(ForgotPasswordFragment instance,
            SignInViewModel signInViewModel) {
        instance.signInViewModel = signInViewModel;
    }
}
