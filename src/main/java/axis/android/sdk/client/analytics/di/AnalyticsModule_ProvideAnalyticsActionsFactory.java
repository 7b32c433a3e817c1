/*
 * Builds the AnalyticsActions object for the Dagger graph from five dependencies:
 * AnalyticsService, AnalyticsModel, AnalyticsEventMapper and the two event-mapper use cases. The
 * constructor or create() only stores the module and the providers. get() runs provideInstance,
 * which resolves every provider in argument order and passes the results to
 * proxyProvideAnalyticsActions. That proxy calls AnalyticsModule.provideAnalyticsActions and turns
 * a null result into a NullPointerException. Nothing is cached here, so each get() means one more
 * call into the module.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.AnalyticsService;
import axis.android.sdk.client.analytics.mappers.AnalyticsEventMapper;
import axis.android.sdk.client.analytics.usecases.browse.LocalPageViewedEventMapperUseCase;
import axis.android.sdk.client.analytics.usecases.item.StaticItemEventMapperUserCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsModule.provideAnalyticsActions.
 */
public final class AnalyticsModule_ProvideAnalyticsActionsFactory implements Factory<AnalyticsActions> {
  /**
   * Module that does the real construction; it is held for the factory's lifetime and called again
   * on every get().
   */
  private final AnalyticsModule module;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<AnalyticsEventMapper> analyticsEventMapperProvider;

  private final Provider<LocalPageViewedEventMapperUseCase> localPageViewedEventMapperUseCaseProvider;

  private final Provider<StaticItemEventMapperUserCase> staticItemEventMapperUseCaseProvider;

  public AnalyticsModule_ProvideAnalyticsActionsFactory(AnalyticsModule module, Provider<AnalyticsService> analyticsServiceProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<AnalyticsEventMapper> analyticsEventMapperProvider, Provider<LocalPageViewedEventMapperUseCase> localPageViewedEventMapperUseCaseProvider, Provider<StaticItemEventMapperUserCase> staticItemEventMapperUseCaseProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.analyticsEventMapperProvider = analyticsEventMapperProvider;
    this.localPageViewedEventMapperUseCaseProvider = localPageViewedEventMapperUseCaseProvider;
    this.staticItemEventMapperUseCaseProvider = staticItemEventMapperUseCaseProvider;
  }

  @Override
  public AnalyticsActions get() {
    // Forwards the stored fields to the static provideInstance, so the instance path and the
    // static path build the value the same way.
    return provideInstance(module, analyticsServiceProvider, analyticsModelProvider, analyticsEventMapperProvider, localPageViewedEventMapperUseCaseProvider, staticItemEventMapperUseCaseProvider);
  }

  public static AnalyticsActions provideInstance(AnalyticsModule module, Provider<AnalyticsService> analyticsServiceProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<AnalyticsEventMapper> analyticsEventMapperProvider, Provider<LocalPageViewedEventMapperUseCase> localPageViewedEventMapperUseCaseProvider, Provider<StaticItemEventMapperUserCase> staticItemEventMapperUseCaseProvider) {
    // All five Provider.get() calls run here, left to right, before the module method is reached.
    // If any provider throws, AnalyticsActions is never built. A provider that makes a new object
    // per call gives each new AnalyticsActions its own dependency.
    return proxyProvideAnalyticsActions(module, analyticsServiceProvider.get(), analyticsModelProvider.get(), analyticsEventMapperProvider.get(), localPageViewedEventMapperUseCaseProvider.get(), staticItemEventMapperUseCaseProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsActionsFactory create(AnalyticsModule module, Provider<AnalyticsService> analyticsServiceProvider, Provider<AnalyticsModel> analyticsModelProvider, Provider<AnalyticsEventMapper> analyticsEventMapperProvider, Provider<LocalPageViewedEventMapperUseCase> localPageViewedEventMapperUseCaseProvider, Provider<StaticItemEventMapperUserCase> staticItemEventMapperUseCaseProvider) {
    // Only stores the arguments; no provider is touched until get() is first called.
    return new AnalyticsModule_ProvideAnalyticsActionsFactory(module, analyticsServiceProvider, analyticsModelProvider, analyticsEventMapperProvider, localPageViewedEventMapperUseCaseProvider, staticItemEventMapperUseCaseProvider);
  }

  public static AnalyticsActions proxyProvideAnalyticsActions(AnalyticsModule instance, AnalyticsService analyticsService, AnalyticsModel analyticsModel, AnalyticsEventMapper analyticsEventMapper, LocalPageViewedEventMapperUseCase localPageViewedEventMapperUseCase, StaticItemEventMapperUserCase staticItemEventMapperUseCase) {
    // A non-null result passes through unchanged, and a null result throws NullPointerException
    // with the message shown. A broken module method therefore fails at injection time rather than
    // later at first use.
    return Preconditions.checkNotNull(instance.provideAnalyticsActions(analyticsService, analyticsModel, analyticsEventMapper, localPageViewedEventMapperUseCase, staticItemEventMapperUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
