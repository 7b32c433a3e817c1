/*
 * A Dagger members injector that sets ChoosePlanFragment's package-visible accountActions field
 * from a provider. The fragment's code can rely on that field only after injectMembers has run.
 */
package axis.androidtv.sdk.app.template.page.signin;

import axis.android.sdk.client.account.AccountActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePlanFragment_MembersInjector implements MembersInjector<ChoosePlanFragment> {
    private final Provider<AccountActions> accountActionsProvider;

    public ChoosePlanFragment_MembersInjector(Provider<AccountActions> accountActionsProvider) {
        this.accountActionsProvider = accountActionsProvider;
    }

    public static MembersInjector<ChoosePlanFragment> create(
            Provider<AccountActions> accountActionsProvider) {
        return new ChoosePlanFragment_MembersInjector(accountActionsProvider);
    }

    @Override
    public void injectMembers(ChoosePlanFragment instance) {
        // A new provider.get() happens on each injection; any sharing of AccountActions comes from
        // the provider's binding, not from this class.
        injectAccountActions(instance, accountActionsProvider.get());
    }

    public static void injectAccountActions(ChoosePlanFragment instance,
            AccountActions accountActions) {
        instance.accountActions = accountActions;
    }
}
