/*
 * Supplies an EntitlementsService to Dagger. It takes an AccountModel from its provider, hands it
 * to the AccountModule's provide method and rejects a null result. create builds the factory, get
 * resolves the dependency, and the proxy method makes the checked module call.
 */
package axis.android.sdk.client.account.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideEntitlementServiceFactory implements Factory<EntitlementsService> {
  private final AccountModule module;

  private final Provider<AccountModel> accountModelProvider;

  public AccountModule_ProvideEntitlementServiceFactory(AccountModule module,
      Provider<AccountModel> accountModelProvider) {
    this.module = module;
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public EntitlementsService get() {
    return provideInstance(module, accountModelProvider);
  }

  public static EntitlementsService provideInstance(AccountModule module,
      Provider<AccountModel> accountModelProvider) {
    // The AccountModel is fetched from its provider on every call, so each get asks the module
    // again. This factory keeps no built service.
    return proxyProvideEntitlementService(module, accountModelProvider.get());
  }

  public static AccountModule_ProvideEntitlementServiceFactory create(AccountModule module,
      Provider<AccountModel> accountModelProvider) {
    return new AccountModule_ProvideEntitlementServiceFactory(module, accountModelProvider);
  }

  public static EntitlementsService proxyProvideEntitlementService(AccountModule instance,
      AccountModel accountModel) {
    // A null from the module raises a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideEntitlementService(accountModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
