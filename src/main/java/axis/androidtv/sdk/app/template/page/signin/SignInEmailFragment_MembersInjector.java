/*
 * A Dagger members injector that fills SignInEmailFragment's package-visible signInViewModel field
 * from its provider. The fragment sees a null field until injectMembers is called.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInEmailFragment_MembersInjector implements MembersInjector<SignInEmailFragment> {
    private final Provider<SignInViewModel> signInViewModelProvider;

    public SignInEmailFragment_MembersInjector(Provider<SignInViewModel> signInViewModelProvider) {
        this.signInViewModelProvider = signInViewModelProvider;
    }

    public static MembersInjector<SignInEmailFragment> create(
            Provider<SignInViewModel> signInViewModelProvider) {
        return new SignInEmailFragment_MembersInjector(signInViewModelProvider);
    }

    @Override
    public void injectMembers(SignInEmailFragment instance) {
        // A fresh provider.get() happens on each injection, so the binding scope decides whether
        // instances are shared.
        injectSignInViewModel(instance, signInViewModelProvider.get());
    }

    public static void injectSignInViewModel(SignInEmailFragment instance,
            SignInViewModel signInViewModel) {
        instance.signInViewModel = signInViewModel;
    }
}
