/*
 * Dagger factory that builds a ScheduleRepository from a ScheduleInMemoryCache and a
 * ScheduleRemoteDataSource through LinearModule.provideScheduleRepository. get() passes to
 * provideInstance, which resolves both providers and then calls proxyProvideScheduleRepository.
 * Every get() repeats that whole chain, so the factory itself keeps no repository between calls.
 */
package axis.android.sdk.client.ui.di;

import axis.android.sdk.client.ui.linear.schedule.ScheduleInMemoryCache;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRemoteDataSource;
import axis.android.sdk.client.ui.linear.schedule.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinearModule_ProvideScheduleRepositoryFactory implements Factory<ScheduleRepository> {
  private final LinearModule module;

  private final Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider;

  private final Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

  public LinearModule_ProvideScheduleRepositoryFactory(
      LinearModule module,
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    this.module = module;
    this.scheduleInMemoryCacheProvider = scheduleInMemoryCacheProvider;
    this.scheduleRemoteDataSourceProvider = scheduleRemoteDataSourceProvider;
  }

  @Override
  public ScheduleRepository get() {
    return provideInstance(module, scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider);
  }

  public static ScheduleRepository provideInstance(
      LinearModule module,
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    // The cache provider is read before the remote source provider, each at call time. A fresh or
    // shared cache therefore depends entirely on what those providers return.
    return proxyProvideScheduleRepository(
        module, scheduleInMemoryCacheProvider.get(), scheduleRemoteDataSourceProvider.get());
  }

  /**
   * Only stores the module and both providers, and neither is read until get().
   */
  public static LinearModule_ProvideScheduleRepositoryFactory create(
      LinearModule module,
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    return new LinearModule_ProvideScheduleRepositoryFactory(
        module, scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider);
  }

  /**
   * Static, so components can supply values directly. A null from the module becomes a
   * NullPointerException with this message.
   */
  public static ScheduleRepository proxyProvideScheduleRepository(
      LinearModule instance,
      ScheduleInMemoryCache scheduleInMemoryCache,
      ScheduleRemoteDataSource scheduleRemoteDataSource) {
    return Preconditions.checkNotNull(
        instance.provideScheduleRepository(scheduleInMemoryCache, scheduleRemoteDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
