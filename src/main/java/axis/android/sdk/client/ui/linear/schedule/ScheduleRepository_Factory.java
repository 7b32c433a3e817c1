/*
 * Dagger Factory for ScheduleRepository, which combines a ScheduleInMemoryCache and a
 * ScheduleRemoteDataSource. Each get resolves both providers through provideInstance and
 * constructs a new repository. The cache and data-source providers may themselves be factories
 * such as ScheduleInMemoryCache_Factory and ScheduleRemoteDataSource_Factory, so one get can build
 * that whole chain.
 */
package axis.android.sdk.client.ui.linear.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRepository_Factory implements Factory<ScheduleRepository> {
  private final Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider;

  private final Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

  public ScheduleRepository_Factory(
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    this.scheduleInMemoryCacheProvider = scheduleInMemoryCacheProvider;
    this.scheduleRemoteDataSourceProvider = scheduleRemoteDataSourceProvider;
  }

  @Override
  public ScheduleRepository get() {
    // A new repository per call; reuse across callers depends on how the binding is scoped.
    return provideInstance(scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider);
  }

  public static ScheduleRepository provideInstance(
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    // Resolves the cache before the remote data source, in the order the ScheduleRepository
    // constructor takes them.
    return new ScheduleRepository(scheduleInMemoryCacheProvider.get(), scheduleRemoteDataSourceProvider.get());
  }

  public static ScheduleRepository_Factory create(
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    return new ScheduleRepository_Factory(scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider);
  }

  public static ScheduleRepository newScheduleRepository(
      ScheduleInMemoryCache scheduleInMemoryCache,
      ScheduleRemoteDataSource scheduleRemoteDataSource) {
    return new ScheduleRepository(scheduleInMemoryCache, scheduleRemoteDataSource);
  }
}
