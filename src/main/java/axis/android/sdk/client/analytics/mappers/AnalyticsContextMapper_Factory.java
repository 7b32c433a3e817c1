/*
 * Supplies AnalyticsContextMapper instances through Dagger's Factory interface. Each get() call
 * asks the provider for an AnalyticsModel and builds a new mapper, with no caching here. create
 * wraps a provider into a factory, and newAnalyticsContextMapper builds a mapper straight from a
 * model instance.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.client.analytics.AnalyticsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsContextMapper_Factory implements Factory<AnalyticsContextMapper> {
  private final Provider<AnalyticsModel> analyticsModelProvider;

  public AnalyticsContextMapper_Factory(Provider<AnalyticsModel> analyticsModelProvider) {
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public AnalyticsContextMapper get() {
    return provideInstance(analyticsModelProvider);
  }

  /**
   * Calls the provider once per mapper, so the mapper shares whatever instance scope the provider
   * gives.
   */
  public static AnalyticsContextMapper provideInstance(Provider<AnalyticsModel> analyticsModelProvider) {
    return new AnalyticsContextMapper(analyticsModelProvider.get());
  }

  public static AnalyticsContextMapper_Factory create(Provider<AnalyticsModel> analyticsModelProvider) {
    return new AnalyticsContextMapper_Factory(analyticsModelProvider);
  }

  public static AnalyticsContextMapper newAnalyticsContextMapper(AnalyticsModel analyticsModel) {
    return new AnalyticsContextMapper(analyticsModel);
  }
}
