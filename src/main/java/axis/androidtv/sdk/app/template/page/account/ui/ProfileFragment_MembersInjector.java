/*
 * Fills ProfileFragment's two @Inject fields from Dagger providers. create or the constructor
 * stores one provider per field. injectMembers takes one value from each, account view model first
 * and then profile actions, and assigns them through the static helpers. The helpers write the
 * fields directly, which works because they are protected and this class shares their package.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<AccountViewModel> accountViewModelProvider;

    private final Provider<ProfileActions> profileActionsProvider;

    public ProfileFragment_MembersInjector(
            Provider<AccountViewModel> accountViewModelProvider,
            Provider<ProfileActions> profileActionsProvider) {
        this.accountViewModelProvider = accountViewModelProvider;
        this.profileActionsProvider = profileActionsProvider;
    }

    public static MembersInjector<ProfileFragment> create(
            Provider<AccountViewModel> accountViewModelProvider,
            Provider<ProfileActions> profileActionsProvider) {
        return new ProfileFragment_MembersInjector(accountViewModelProvider, profileActionsProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // get() is called on every injection, so whether fragments share an instance depends on
        // how the provider is scoped.
        injectAccountViewModel(instance, accountViewModelProvider.get());
        injectProfileActions(instance, profileActionsProvider.get());
    }

    public static void injectAccountViewModel(ProfileFragment instance, AccountViewModel accountViewModel) {
        instance.accountViewModel = accountViewModel;
    }

    public static void injectProfileActions(ProfileFragment instance, ProfileActions profileActions) {
        instance.profileActions = profileActions;
    }
}
