/*
 * Sets PinFragment's accountViewModel from its provider, calling get once each time injectMembers
 * runs. create only wraps the constructor.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinFragment_MembersInjector implements MembersInjector<PinFragment> {
    private final Provider<AccountViewModel> accountViewModelProvider;

    public PinFragment_MembersInjector(Provider<AccountViewModel> accountViewModelProvider) {
        this.accountViewModelProvider = accountViewModelProvider;
    }

    public static MembersInjector<PinFragment> create(Provider<AccountViewModel> accountViewModelProvider) {
        return new PinFragment_MembersInjector(accountViewModelProvider);
    }

    @Override
    public void injectMembers(PinFragment instance) {
        injectAccountViewModel(instance, accountViewModelProvider.get());
    }

    /**
     * Writes the field directly, so accountViewModel must be non-private in PinFragment.
     */
    public static void injectAccountViewModel(PinFragment instance, AccountViewModel accountViewModel) {
        instance.accountViewModel = accountViewModel;
    }
}
