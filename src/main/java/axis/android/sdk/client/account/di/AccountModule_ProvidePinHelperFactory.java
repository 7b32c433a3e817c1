/*
 * Supplies a PinHelper to Dagger. get pulls AccountActions from its provider and passes it to
 * AccountModule.providePinHelper, whose result must be non-null. The factory holds only the module
 * and the provider, so no PinHelper is kept between calls.
 */
package axis.android.sdk.client.account.di;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.PinHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvidePinHelperFactory implements Factory<PinHelper> {
  private final AccountModule module;

  private final Provider<AccountActions> accountActionsProvider;

  public AccountModule_ProvidePinHelperFactory(AccountModule module,
      Provider<AccountActions> accountActionsProvider) {
    this.module = module;
    this.accountActionsProvider = accountActionsProvider;
  }

  @Override
  public PinHelper get() {
    return provideInstance(module, accountActionsProvider);
  }

  public static PinHelper provideInstance(AccountModule module,
      Provider<AccountActions> accountActionsProvider) {
    // The provider is read on each get, so the scoping of the AccountActions binding decides
    // whether the same instance is reused.
    return proxyProvidePinHelper(module, accountActionsProvider.get());
  }

  public static AccountModule_ProvidePinHelperFactory create(AccountModule module,
      Provider<AccountActions> accountActionsProvider) {
    return new AccountModule_ProvidePinHelperFactory(module, accountActionsProvider);
  }

  public static PinHelper proxyProvidePinHelper(AccountModule instance,
      AccountActions accountActions) {
    // A null result fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.providePinHelper(accountActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
