/*
 * Supplies a main-thread Handler through ApiModule.providesHandler. get calls the module on every
 * invocation, so sharing one Handler depends on the scoping around this factory. A null result
 * fails the null check.
 */
package axis.android.sdk.client.base.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesHandlerFactory implements Factory<Handler> {
  private final ApiModule module;

  public ApiModule_ProvidesHandlerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideInstance(module);
  }

  public static Handler provideInstance(ApiModule module) {
    return proxyProvidesHandler(module);
  }

  public static ApiModule_ProvidesHandlerFactory create(ApiModule module) {
    return new ApiModule_ProvidesHandlerFactory(module);
  }

  public static Handler proxyProvidesHandler(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.providesHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
