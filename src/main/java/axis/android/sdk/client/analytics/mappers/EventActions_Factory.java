/*
 * Supplies EventActions instances to a Dagger object graph. The factory holds one provider for the
 * AnalyticsModel and one for the AnalyticsDataMapper, and each get call pulls a value from both
 * and passes them to a new EventActions. The static create method builds the factory from two
 * providers, while newEventActions skips providers and takes dependencies that are already built.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.client.analytics.AnalyticsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventActions_Factory implements Factory<EventActions> {
  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<AnalyticsDataMapper> analyticsDataMapperProvider;

  public EventActions_Factory(
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<AnalyticsDataMapper> analyticsDataMapperProvider) {
    this.analyticsModelProvider = analyticsModelProvider;
    this.analyticsDataMapperProvider = analyticsDataMapperProvider;
  }

  @Override
  public EventActions get() {
    // There is no caching here: every call builds a fresh EventActions, so any scoping has to come
    // from the graph around this factory.
    return provideInstance(analyticsModelProvider, analyticsDataMapperProvider);
  }

  public static EventActions provideInstance(
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<AnalyticsDataMapper> analyticsDataMapperProvider) {
    return new EventActions(analyticsModelProvider.get(), analyticsDataMapperProvider.get());
  }

  public static EventActions_Factory create(
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<AnalyticsDataMapper> analyticsDataMapperProvider) {
    return new EventActions_Factory(analyticsModelProvider, analyticsDataMapperProvider);
  }

  public static EventActions newEventActions(
      AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
    return new EventActions(analyticsModel, analyticsDataMapper);
  }
}
