/*
 * Supplies a ResumePointService to Dagger. It resolves ProfileActions and ProfileModel from their
 * providers and passes both to AccountModule.provideResumePointService. create builds the factory,
 * get routes through provideInstance, and the proxy method makes the module call and rejects a
 * null.
 */
package axis.android.sdk.client.account.di;

import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideResumePointServiceFactory implements Factory<ResumePointService> {
  private final AccountModule module;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ProfileModel> profileModelProvider;

  public AccountModule_ProvideResumePointServiceFactory(AccountModule module,
      Provider<ProfileActions> profileActionsProvider, Provider<ProfileModel> profileModelProvider) {
    this.module = module;
    this.profileActionsProvider = profileActionsProvider;
    this.profileModelProvider = profileModelProvider;
  }

  @Override
  public ResumePointService get() {
    return provideInstance(module, profileActionsProvider, profileModelProvider);
  }

  public static ResumePointService provideInstance(AccountModule module,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ProfileModel> profileModelProvider) {
    // Both providers are read on every call, ProfileActions first, then ProfileModel.
    // ProfileActions also exposes a ProfileModel through getProfileModel, but this factory takes
    // the model separately from its own provider.
    return proxyProvideResumePointService(module, profileActionsProvider.get(), profileModelProvider.get());
  }

  public static AccountModule_ProvideResumePointServiceFactory create(AccountModule module,
      Provider<ProfileActions> profileActionsProvider,
      Provider<ProfileModel> profileModelProvider) {
    return new AccountModule_ProvideResumePointServiceFactory(module, profileActionsProvider, profileModelProvider);
  }

  public static ResumePointService proxyProvideResumePointService(AccountModule instance,
      ProfileActions profileActions, ProfileModel profileModel) {
    // A null service from the module throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.provideResumePointService(profileActions, profileModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
