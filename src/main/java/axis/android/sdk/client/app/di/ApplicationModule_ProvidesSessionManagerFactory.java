/*
 * Wraps ApplicationModule.providesSessionManager. get() flows through provideInstance to
 * proxyProvidesSessionManager, which calls the module and rejects null. The module method builds a
 * new SessionManager over the stored Application on every call, and this factory adds no caching
 * of its own.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.client.account.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApplicationModule.providesSessionManager; each get() asks the module again.
 */
public final class ApplicationModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesSessionManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideInstance(module);
  }

  public static SessionManager provideInstance(ApplicationModule module) {
    // Called with the module alone, since the session manager needs nothing beyond the Application
    // the module already holds.
    return proxyProvidesSessionManager(module);
  }

  public static ApplicationModule_ProvidesSessionManagerFactory create(ApplicationModule module) {
    // Creates a factory around the module; no SessionManager exists until get() runs.
    return new ApplicationModule_ProvidesSessionManagerFactory(module);
  }

  public static SessionManager proxyProvidesSessionManager(ApplicationModule instance) {
    // Never null on return: a null result throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providesSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
