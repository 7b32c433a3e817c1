/*
 * Produces a PageFactory by routing get() through provideInstance to the module's
 * provideFragmentFactory, then null-checking the result. The binding has no dependencies, so the
 * module instance is the only state held, and each get() yields a new factory.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.template.page.PageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageFactoryModule_ProvideFragmentFactoryFactory implements Factory<PageFactory> {
  private final PageFactoryModule module;

  public PageFactoryModule_ProvideFragmentFactoryFactory(PageFactoryModule module) {
    this.module = module;
  }

  @Override
  public PageFactory get() {
    return provideInstance(module);
  }

  public static PageFactory provideInstance(PageFactoryModule module) {
    return proxyProvideFragmentFactory(module);
  }

  public static PageFactoryModule_ProvideFragmentFactoryFactory create(PageFactoryModule module) {
    return new PageFactoryModule_ProvideFragmentFactoryFactory(module);
  }

  public static PageFactory proxyProvideFragmentFactory(PageFactoryModule instance) {
    // A null return from the module raises NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideFragmentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
