/*
 * Fills MainApplication's injected members from eleven Providers. These cover the five dispatching
 * injectors its dagger.android base class declares, the support-library fragment injector, and
 * five fields MainApplication declares itself. The constructor and create only store the
 * Providers, and nothing is resolved until injectMembers runs. injectMembers calls each get() once
 * and hands the result to a setter. Those static setters are public, so other code can set a
 * single member the same way.
 */
package axis.androidtv.sdk.app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.analytics.AnalyticsService;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.common.network.ConnectivityManager;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Each field holds a Provider rather than a value, so dependencies are created or looked up at
   * injection time, not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Has the same Activity injector type as activityInjectorProvider but is a separate Provider,
   * and it fills MainApplication's own field instead of the base class one.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Stores the Providers unchanged and calls no get() here, so building the injector has no side
   * effects on the graph.
   */
  public MainApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dispatchingFragmentInjectorProvider = dispatchingFragmentInjectorProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Static entry point that returns the injector typed as a MembersInjector, so callers depend
   * only on the interface.
   */
  public static MembersInjector<MainApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // Passes every Provider through in parameter order. Several parameters share a type, so
    // reordering them here would still compile but would inject the wrong instance.
    return new MainApplication_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        dispatchingActivityInjectorProvider,
        analyticsServiceProvider,
        dispatchingFragmentInjectorProvider,
        appLifecycleObserverProvider,
        connectivityManagerProvider);
  }

  /**
   * The order follows javax.inject rules: superclass members come before subclass ones, and within
   * a class, fields come before methods.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    // get() is called once per injection. Whether it returns a shared or a new instance depends on
    // the binding behind the Provider.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
    // Method injection on the dagger.android base class runs after its five fields are set, and
    // calls that class's injected-marker method.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-library DaggerApplication subclass comes next, so its fragment injector is set
    // only after the base class is complete.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    // MainApplication's own fields come last, after every superclass member is in place.
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectDispatchingFragmentInjector(instance, dispatchingFragmentInjectorProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  public static void injectDispatchingActivityInjector(
      MainApplication instance, DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    // Uses direct field assignment, so this field in MainApplication cannot be private. The same
    // holds for the four setters below.
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectAnalyticsService(
      MainApplication instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDispatchingFragmentInjector(
      MainApplication instance, DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector) {
    instance.dispatchingFragmentInjector = dispatchingFragmentInjector;
  }

  public static void injectAppLifecycleObserver(
      MainApplication instance, AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectConnectivityManager(
      MainApplication instance, ConnectivityManager connectivityManager) {
    // Assigned last in injectMembers, so any code in MainApplication that reads
    // connectivityManager before injection completes sees null.
    instance.connectivityManager = connectivityManager;
  }
}
