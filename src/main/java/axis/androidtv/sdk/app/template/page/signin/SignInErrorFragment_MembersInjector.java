/*
 * A Dagger members injector that places a SignInViewModel into SignInErrorFragment's
 * package-visible signInViewModel field. Before injectMembers is called, that field holds null.
 */
package axis.androidtv.sdk.app.template.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInErrorFragment_MembersInjector implements MembersInjector<SignInErrorFragment> {
    private final Provider<SignInViewModel> signInViewModelProvider;

    public SignInErrorFragment_MembersInjector(Provider<SignInViewModel> signInViewModelProvider) {
        this.signInViewModelProvider = signInViewModelProvider;
    }

    public static MembersInjector<SignInErrorFragment> create(
            Provider<SignInViewModel> signInViewModelProvider) {
        return new SignInErrorFragment_MembersInjector(signInViewModelProvider);
    }

    @Override
    public void injectMembers(SignInErrorFragment instance) {
        // Each call fetches from the provider anew, so one shared view model is used only if the
        // provider's binding is scoped.
        injectSignInViewModel(instance, signInViewModelProvider.get());
    }

    public static void injectSignInViewModel(SignInErrorFragment instance,
            SignInViewModel signInViewModel) {
        instance.signInViewModel = signInViewModel;
    }
}
