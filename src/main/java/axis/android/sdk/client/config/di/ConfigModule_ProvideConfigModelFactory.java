/*
 * Yields a ConfigModel by calling ConfigModule.provideConfigModel. get goes through
 * provideInstance to proxyProvideConfigModel, which throws NullPointerException if the module
 * returns null. No instance is kept, so each get returns a new ConfigModel.
 */
package axis.android.sdk.client.config.di;

import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigModelFactory
    implements Factory<ConfigModel> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigModelFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigModel get() {
    return provideInstance(module);
  }

  public static ConfigModel provideInstance(ConfigModule module) {
    return proxyProvideConfigModel(module);
  }

  public static ConfigModule_ProvideConfigModelFactory create(
      ConfigModule module) {
    return new ConfigModule_ProvideConfigModelFactory(module);
  }

  /**
   * With the shown module this check cannot fail, because provideConfigModel always returns new
   * ConfigModel().
   */
  public static ConfigModel proxyProvideConfigModel(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConfigModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
