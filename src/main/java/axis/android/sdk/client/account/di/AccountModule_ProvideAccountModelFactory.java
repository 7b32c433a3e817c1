/*
 * Connects provideAccountModel to the Factory interface. get() resolves ProfileModel and then
 * ConfigModel from their providers and builds the model through the module. A null from the module
 * is turned into a NullPointerException. No result is cached here, so each get() creates a new
 * AccountModel.
 */
package axis.android.sdk.client.account.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountModelFactory implements Factory<AccountModel> {
  private final AccountModule module;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<ConfigModel> configModelProvider;

  /**
   * Keeps the providers without calling them, so neither dependency is built when the factory is
   * created.
   */
  public AccountModule_ProvideAccountModelFactory(
      AccountModule module,
      Provider<ProfileModel> profileModelProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.profileModelProvider = profileModelProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public AccountModel get() {
    return provideInstance(module, profileModelProvider, configModelProvider);
  }

  public static AccountModel provideInstance(
      AccountModule module,
      Provider<ProfileModel> profileModelProvider,
      Provider<ConfigModel> configModelProvider) {
    // ProfileModel is resolved before ConfigModel, following left-to-right argument evaluation.
    return proxyProvideAccountModel(module, profileModelProvider.get(), configModelProvider.get());
  }

  public static AccountModule_ProvideAccountModelFactory create(
      AccountModule module,
      Provider<ProfileModel> profileModelProvider,
      Provider<ConfigModel> configModelProvider) {
    return new AccountModule_ProvideAccountModelFactory(
        module, profileModelProvider, configModelProvider);
  }

  /**
   * Takes already resolved objects. checkNotNull throws NullPointerException with the given
   * message if the module returns null.
   */
  public static AccountModel proxyProvideAccountModel(
      AccountModule instance, ProfileModel profileModel, ConfigModel configModel) {
    return Preconditions.checkNotNull(
        instance.provideAccountModel(profileModel, configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
