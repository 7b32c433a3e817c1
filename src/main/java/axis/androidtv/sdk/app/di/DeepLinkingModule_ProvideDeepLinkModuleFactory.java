/*
 * Wraps DeepLinkingModule's handler method in Dagger's Factory interface; get(), provideInstance
 * and the proxy form one chain that ends in the module call and a null check.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkingModule_ProvideDeepLinkModuleFactory implements Factory<DeepLinkHandler> {
  private final DeepLinkingModule module;

  public DeepLinkingModule_ProvideDeepLinkModuleFactory(DeepLinkingModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkHandler get() {
    return provideInstance(module);
  }

  public static DeepLinkHandler provideInstance(DeepLinkingModule module) {
    return proxyProvideDeepLinkModule(module);
  }

  public static DeepLinkingModule_ProvideDeepLinkModuleFactory create(DeepLinkingModule module) {
    return new DeepLinkingModule_ProvideDeepLinkModuleFactory(module);
  }

  /**
   * No caching happens here, so the single shared handler depends on the component holding this
   * factory behind a scoped provider.
   */
  public static DeepLinkHandler proxyProvideDeepLinkModule(DeepLinkingModule instance) {
    return Preconditions.checkNotNull(instance.provideDeepLinkModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
