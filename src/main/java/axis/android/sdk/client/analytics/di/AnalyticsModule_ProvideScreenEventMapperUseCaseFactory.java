/*
 * Builds a LocalPageViewedEventMapperUseCase from the AnalyticsModel by calling
 * AnalyticsModule.provideScreenEventMapperUseCase. get() resolves the model provider through
 * provideInstance and passes it to the proxy, which rejects a null result. The factory method is
 * named for screen events but returns the page-viewed mapper type, and its result feeds
 * AnalyticsModule_ProvideAnalyticsActionsFactory.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.usecases.browse.LocalPageViewedEventMapperUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsModule.provideScreenEventMapperUseCase.
 */
public final class AnalyticsModule_ProvideScreenEventMapperUseCaseFactory implements Factory<LocalPageViewedEventMapperUseCase> {
  private final AnalyticsModule module;

  /**
   * This is the only dependency. Each get() asks it again, so the use case sees whatever model the
   * provider returns at that time.
   */
  private final Provider<AnalyticsModel> analyticsModelProvider;

  public AnalyticsModule_ProvideScreenEventMapperUseCaseFactory(AnalyticsModule module, Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public LocalPageViewedEventMapperUseCase get() {
    return provideInstance(module, analyticsModelProvider);
  }

  public static LocalPageViewedEventMapperUseCase provideInstance(AnalyticsModule module, Provider<AnalyticsModel> analyticsModelProvider) {
    // Resolves the model exactly once per call before the module is invoked.
    return proxyProvideScreenEventMapperUseCase(module, analyticsModelProvider.get());
  }

  public static AnalyticsModule_ProvideScreenEventMapperUseCaseFactory create(AnalyticsModule module, Provider<AnalyticsModel> analyticsModelProvider) {
    return new AnalyticsModule_ProvideScreenEventMapperUseCaseFactory(module, analyticsModelProvider);
  }

  public static LocalPageViewedEventMapperUseCase proxyProvideScreenEventMapperUseCase(AnalyticsModule instance, AnalyticsModel analyticsModel) {
    // A null from the module throws NullPointerException with the fixed message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideScreenEventMapperUseCase(analyticsModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
