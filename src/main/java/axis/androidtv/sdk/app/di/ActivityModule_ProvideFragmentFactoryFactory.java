/*
 * Adapts ActivityModule's PageFactory method to Dagger's Factory interface: get() passes through
 * provideInstance to the proxy, which calls the module and checks the result.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.template.page.PageFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideFragmentFactoryFactory implements Factory<PageFactory> {
  private final ActivityModule module;

  public ActivityModule_ProvideFragmentFactoryFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PageFactory get() {
    return provideInstance(module);
  }

  public static PageFactory provideInstance(ActivityModule module) {
    return proxyProvideFragmentFactory(module);
  }

  public static ActivityModule_ProvideFragmentFactoryFactory create(ActivityModule module) {
    return new ActivityModule_ProvideFragmentFactoryFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with this message; nothing is cached, so
   * every get() returns a new PageFactory.
   */
  public static PageFactory proxyProvideFragmentFactory(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
