/*
 * Exposes PageModule.providePageModel to Dagger as a Factory. get resolves the config model
 * provider at call time and passes it to the module method through proxyProvidePageModel. That
 * method throws NullPointerException if the module returns null.
 */
package axis.android.sdk.client.page.di;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageModule_ProvidePageModelFactory implements Factory<PageModel> {
  private final PageModule module;

  private final Provider<ConfigModel> configModelProvider;

  public PageModule_ProvidePageModelFactory(
      PageModule module, Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.configModelProvider = configModelProvider;
  }

  /**
   * Keeps no cached result, so each call constructs a new PageModel.
   */
  @Override
  public PageModel get() {
    return provideInstance(module, configModelProvider);
  }

  public static PageModel provideInstance(
      PageModule module, Provider<ConfigModel> configModelProvider) {
    return proxyProvidePageModel(module, configModelProvider.get());
  }

  public static PageModule_ProvidePageModelFactory create(
      PageModule module, Provider<ConfigModel> configModelProvider) {
    return new PageModule_ProvidePageModelFactory(module, configModelProvider);
  }

  /**
   * Usable directly when a ConfigModel is already in hand, bypassing the provider.
   */
  public static PageModel proxyProvidePageModel(PageModule instance, ConfigModel configModel) {
    return Preconditions.checkNotNull(
        instance.providePageModel(configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
