/*
 * Dagger factory for ResourceProvider. The graph calls create once with a Context provider and
 * then calls get for each ResourceProvider it needs. Each get asks that provider for a Context
 * again. newResourceProvider builds one directly from a given Context.
 */
package axis.android.sdk.client.ui.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the @Inject constructor of ResourceProvider; each get() builds a new one.
 */
public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public ResourceProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideInstance(contextProvider);
  }

  public static ResourceProvider provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched on every call and never cached in the factory.
    return new ResourceProvider(contextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider<Context> contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newResourceProvider(Context context) {
    return new ResourceProvider(context);
  }
}
