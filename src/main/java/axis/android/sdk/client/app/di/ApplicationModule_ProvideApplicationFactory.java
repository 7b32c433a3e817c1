/*
 * Hands the graph the Application held by ApplicationModule. get() goes through provideInstance to
 * proxyProvideApplication, which calls provideApplication and rejects null. Because the module
 * keeps the instance passed to its constructor, every call returns that same object.
 */
package axis.android.sdk.client.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApplicationModule.provideApplication; hands out the module's application.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(ApplicationModule module) {
    // There are no providers to resolve, so this goes straight to the proxy with the module.
    return proxyProvideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application proxyProvideApplication(ApplicationModule instance) {
    // If the module was built with a null Application, this throws NullPointerException at
    // injection time.
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
