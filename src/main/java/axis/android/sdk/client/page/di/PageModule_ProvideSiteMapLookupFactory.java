/*
 * Exposes PageModule.provideSiteMapLookup to Dagger as a Factory. get resolves the config model
 * provider when called and hands the result to the module method through
 * proxyProvideSiteMapLookup. A null from the module is turned into a NullPointerException.
 */
package axis.android.sdk.client.page.di;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.SiteMapLookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageModule_ProvideSiteMapLookupFactory implements Factory<SiteMapLookup> {
  private final PageModule module;

  private final Provider<ConfigModel> configModelProvider;

  public PageModule_ProvideSiteMapLookupFactory(
      PageModule module, Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.configModelProvider = configModelProvider;
  }

  /**
   * Nothing is cached here; two calls give two SiteMapLookup objects built from whatever config
   * model the provider returns each time.
   */
  @Override
  public SiteMapLookup get() {
    return provideInstance(module, configModelProvider);
  }

  public static SiteMapLookup provideInstance(
      PageModule module, Provider<ConfigModel> configModelProvider) {
    return proxyProvideSiteMapLookup(module, configModelProvider.get());
  }

  public static PageModule_ProvideSiteMapLookupFactory create(
      PageModule module, Provider<ConfigModel> configModelProvider) {
    return new PageModule_ProvideSiteMapLookupFactory(module, configModelProvider);
  }

  /**
   * Static path taking a resolved ConfigModel.
   */
  public static SiteMapLookup proxyProvideSiteMapLookup(
      PageModule instance, ConfigModel configModel) {
    return Preconditions.checkNotNull(
        instance.provideSiteMapLookup(configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
