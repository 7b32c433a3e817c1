/*
 * Dagger factory that supplies AppLifecycleObserver from
 * ApplicationModule.provideAppLifecycleObserver. get delegates to provideInstance, which pulls
 * AnalyticsActions from its provider on each call and passes it on to
 * proxyProvideAppLifecycleObserver. create is the static way to build the factory. Each get calls
 * the module method again, so any single-instance behaviour must come from the module or
 * component.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.AppLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
  private final ApplicationModule module;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public ApplicationModule_ProvideAppLifecycleObserverFactory(ApplicationModule module, Provider<AnalyticsActions> analyticsActionsProvider) {
    this.module = module;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideInstance(module, analyticsActionsProvider);
  }

  public static AppLifecycleObserver provideInstance(ApplicationModule module,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return proxyProvideAppLifecycleObserver(module, analyticsActionsProvider.get());
  }

  public static ApplicationModule_ProvideAppLifecycleObserverFactory create(ApplicationModule module,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new ApplicationModule_ProvideAppLifecycleObserverFactory(module, analyticsActionsProvider);
  }

  public static AppLifecycleObserver proxyProvideAppLifecycleObserver(ApplicationModule instance,
      AnalyticsActions analyticsActions) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideAppLifecycleObserver(analyticsActions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
