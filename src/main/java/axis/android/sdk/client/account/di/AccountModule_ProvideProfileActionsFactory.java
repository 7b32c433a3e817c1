/*
 * Supplies ProfileActions to Dagger from five dependencies: the API handler, session manager,
 * profile model, account model and auth actions. Each is resolved from its provider and passed to
 * AccountModule.provideProfileActions. create stores the module and providers, and get forwards
 * them to provideInstance. The proxy method makes the module call and rejects null. No built
 * ProfileActions is kept in the factory, so every get makes a new module call.
 */
package axis.android.sdk.client.account.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideProfileActionsFactory implements Factory<ProfileActions> {
  private final AccountModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<AuthActions> authActionsProvider;

  /**
   * The providers are stored unresolved, so nothing is built until get is called.
   */
  public AccountModule_ProvideProfileActionsFactory(AccountModule module,
      Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider, Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileModelProvider = profileModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.authActionsProvider = authActionsProvider;
  }

  @Override
  public ProfileActions get() {
    return provideInstance(module, apiHandlerProvider, sessionManagerProvider, profileModelProvider,
        accountModelProvider, authActionsProvider);
  }

  /**
   * Static, so it can be called with the module and providers alone, without a factory object.
   */
  public static ProfileActions provideInstance(AccountModule module,
      Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider, Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider) {
    // The providers are read left to right, in the order of the module method's parameters.
    // Because the five parameter types all differ, passing them in a different order would not
    // compile.
    return proxyProvideProfileActions(module, apiHandlerProvider.get(), sessionManagerProvider.get(), profileModelProvider.get(), accountModelProvider.get(), authActionsProvider.get());
  }

  public static AccountModule_ProvideProfileActionsFactory create(AccountModule module,
      Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider, Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider) {
    return new AccountModule_ProvideProfileActionsFactory(module, apiHandlerProvider, sessionManagerProvider, profileModelProvider, accountModelProvider, authActionsProvider);
  }

  public static ProfileActions proxyProvideProfileActions(AccountModule instance,
      ApiHandler apiHandler, SessionManager sessionManager, ProfileModel profileModel,
      AccountModel accountModel, AuthActions authActions) {
    // The module must return a non-null ProfileActions; a null becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideProfileActions(apiHandler, sessionManager, profileModel, accountModel, authActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
