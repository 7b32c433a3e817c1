/*
 * Supplies SessionManager to the injection graph. get() and provideInstance() ask the provider for
 * a Context at call time, not when the factory is made. create() wraps a provider, and
 * newSessionManager builds one directly from a given context with no provider.
 */
package axis.android.sdk.client.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor of SessionManager; each get() builds a new one.
 */
public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public SessionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return provideInstance(contextProvider);
  }

  public static SessionManager provideInstance(Provider<Context> contextProvider) {
    return new SessionManager(contextProvider.get());
  }

  public static SessionManager_Factory create(Provider<Context> contextProvider) {
    return new SessionManager_Factory(contextProvider);
  }

  public static SessionManager newSessionManager(Context context) {
    return new SessionManager(context);
  }
}
