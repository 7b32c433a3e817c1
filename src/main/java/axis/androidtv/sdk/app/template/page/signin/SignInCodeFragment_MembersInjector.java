/*
 * A Dagger members injector that writes a SignInViewModel into SignInCodeFragment's
 * package-visible signInViewModel field. The field stays null until injectMembers is called.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInCodeFragment_MembersInjector implements MembersInjector<SignInCodeFragment> {
    private final Provider<SignInViewModel> signInViewModelProvider;

    public SignInCodeFragment_MembersInjector(Provider<SignInViewModel> signInViewModelProvider) {
        this.signInViewModelProvider = signInViewModelProvider;
    }

    public static MembersInjector<SignInCodeFragment> create(
            Provider<SignInViewModel> signInViewModelProvider) {
        return new SignInCodeFragment_MembersInjector(signInViewModelProvider);
    }

    @Override
    public void injectMembers(SignInCodeFragment instance) {
        // Each injection calls provider.get() again; sharing of the view model depends on how that
        // provider is scoped.
        injectSignInViewModel(instance, signInViewModelProvider.get());
    }

    public static void injectSignInViewModel(SignInCodeFragment instance,
            SignInViewModel signInViewModel) {
        instance.signInViewModel = signInViewModel;
    }
}
