/*
 * Supplies the AxisRetrofit from ApiModule.providesAxisRetrofit, which needs no injected
 * dependencies because the module already holds the validated base URLs. Each get calls the module
 * again and throws a NullPointerException if it returns null.
 */
package axis.android.sdk.client.base.di;

import axis.android.sdk.client.base.network.AxisRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesAxisRetrofitFactory implements Factory<AxisRetrofit> {
  private final ApiModule module;

  public ApiModule_ProvidesAxisRetrofitFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AxisRetrofit get() {
    return provideInstance(module);
  }

  public static AxisRetrofit provideInstance(ApiModule module) {
    return proxyProvidesAxisRetrofit(module);
  }

  public static ApiModule_ProvidesAxisRetrofitFactory create(ApiModule module) {
    return new ApiModule_ProvidesAxisRetrofitFactory(module);
  }

  /**
   * The module instance is the only input, so this can be called directly without any provider.
   */
  public static AxisRetrofit proxyProvidesAxisRetrofit(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAxisRetrofit(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
