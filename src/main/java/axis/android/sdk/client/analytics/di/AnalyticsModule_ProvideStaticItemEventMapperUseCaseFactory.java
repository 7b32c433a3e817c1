/*
 * Builds the StaticItemEventMapperUserCase from the AnalyticsModel by calling
 * AnalyticsModule.provideStaticItemEventMapperUseCase. get() resolves the model through
 * provideInstance and hands it to the proxy, which throws if the module returns null. The result
 * is one of the inputs AnalyticsModule_ProvideAnalyticsActionsFactory takes, and this factory
 * keeps no instance between calls.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.usecases.item.StaticItemEventMapperUserCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AnalyticsModule.provideStaticItemEventMapperUseCase.
 */
public final class AnalyticsModule_ProvideStaticItemEventMapperUseCaseFactory implements Factory<StaticItemEventMapperUserCase> {
  private final AnalyticsModule module;

  /**
   * The single dependency, resolved again on every get().
   */
  private final Provider<AnalyticsModel> analyticsModelProvider;

  public AnalyticsModule_ProvideStaticItemEventMapperUseCaseFactory(AnalyticsModule module, Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public StaticItemEventMapperUserCase get() {
    return provideInstance(module, analyticsModelProvider);
  }

  public static StaticItemEventMapperUserCase provideInstance(AnalyticsModule module, Provider<AnalyticsModel> analyticsModelProvider) {
    // The model is fetched once, then handed to the module; a provider failure stops the build
    // here.
    return proxyProvideStaticItemEventMapperUseCase(module, analyticsModelProvider.get());
  }

  public static AnalyticsModule_ProvideStaticItemEventMapperUseCaseFactory create(AnalyticsModule module, Provider<AnalyticsModel> analyticsModelProvider) {
    return new AnalyticsModule_ProvideStaticItemEventMapperUseCaseFactory(module, analyticsModelProvider);
  }

  public static StaticItemEventMapperUserCase proxyProvideStaticItemEventMapperUseCase(AnalyticsModule instance, AnalyticsModel analyticsModel) {
    // Throws NullPointerException when the module yields null, which keeps nulls out of the
    // actions graph.
    return Preconditions.checkNotNull(instance.provideStaticItemEventMapperUseCase(analyticsModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
