/*
 * Dagger factory for StringProvider. The graph calls create once with a Context provider and then
 * calls get for each StringProvider it needs. Each get asks that provider for a Context again.
 * newStringProvider builds one directly from a given Context.
 */
package axis.android.sdk.client.ui.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor of StringProvider; each get() builds a new one.
 */
public final class StringProvider_Factory implements Factory<StringProvider> {
  private final Provider<Context> contextProvider;

  public StringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringProvider get() {
    return provideInstance(contextProvider);
  }

  public static StringProvider provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched on every call and never cached in the factory.
    return new StringProvider(contextProvider.get());
  }

  public static StringProvider_Factory create(Provider<Context> contextProvider) {
    return new StringProvider_Factory(contextProvider);
  }

  public static StringProvider newStringProvider(Context context) {
    return new StringProvider(context);
  }
}
