/*
 * Application subclass that builds the Dagger graph, chooses the analytics platform name by device
 * type, and registers the Echo analytics provider and the process lifecycle observer. Environment
 * and subtitle choices are kept in the private "env_switcher" preferences. Base URLs come from the
 * stored current environment when one is set, otherwise from BuildConfig.BASE_URL. The URLs, a
 * device type string and the session info are passed into the graph's modules. envSession is
 * assigned only in setupEnvironment, so that must run before any method that reads preferences,
 * including applicationInjector through getBaseUrl and getSessionApp.
 */
package axis.androidtv.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import axis.android.sdk.analytics.model.PayloadSessionApp;
import axis.android.sdk.client.analytics.AnalyticsService;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.analytics.provider.EchoAnalyticsProvider;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.config.SwitchEnvironment.EnvironmentItem;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.log.DefaultLoggerInstance;
import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.common.util.StringUtils;
import axis.androidtv.sdk.app.di.DaggerMainComponent;
import axis.androidtv.sdk.app.di.MainComponent;
import axis.androidtv.sdk.app.di.ThinkAnalyticsModule;
import axis.androidtv.sdk.app.utils.BuildConfigUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.EnvironmentUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;
import axis.androidtv.sdk.app.utils.log.TimberLog;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerApplication;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * base application class
 */
public class MainApplication extends AxisApplication {
    private static final int CLOSE_APP_DELAY = 500;
    private static final int EXIT_STATUS_NORMAL = 0;
    /**
     * Not final, because initializeEchoPlatform may overwrite this default before the analytics
     * provider receives it.
     */
    private static String ECHO_PLATFORM = "AndroidTV";

    private static final String SESSION_NAME = "env_switcher";
    private static final String QA_PRODUCT_FLAVOUR = "alpha";
    private SharedPreferences envSession;
    private SharedPreferences.Editor envSessionEditor;

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;

    @Inject
    AnalyticsService analyticsService;

    @Inject
    DispatchingAndroidInjector<androidx.fragment.app.Fragment> dispatchingFragmentInjector;

    @Inject
    protected AppLifecycleObserver appLifecycleObserver;

    @Inject
    ConnectivityManager connectivityManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Copies the version name meant for API calls into the shared ApiConstants static.
        ApiConstants.INTERNAL_BUILD_VERSION = BuildConfig.VERSION_NAME_FOR_API;
        // Must run before the provider below is built, because ECHO_PLATFORM is passed by value
        // when the provider is constructed.
        initializeEchoPlatform();
        registerActivityLifecycleCallbacks(DialogUtils.getActivityLifecycleCallbacks());

        // register echo analytics provider
        analyticsService.registerProvider(new EchoAnalyticsProvider(
                BuildConfigUtils.Companion.isProduction(),
                getString(R.string.app_name),
                ECHO_PLATFORM,
                BuildConfig.BITMOVIN_PLAYER_VERSION,
                this));

        // Observing the process lifecycle gives the observer app-wide foreground and background
        // changes rather than per-activity events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
    }

    private void initializeEchoPlatform() {
        // Device types without a case keep the current value of ECHO_PLATFORM.
        switch (DeviceUtils.getDeviceType()) {
            case ELISA:
                ECHO_PLATFORM = "ElisaTV";
                break;
            case ANDROID_TV:
                ECHO_PLATFORM = "AndroidTV";
                break;
            case FIRE_TV:
                ECHO_PLATFORM = "FireTV";
                break;
            default:
                break;
        }
    }

    @Override
    public String getBaseUrl() {
        return buildBaseUrl(false);
    }

    @Override
    public String getBaseUrlCdn() {
        return buildBaseUrl(true);
    }

    @Override
    public String getDeviceType() {
        // The result is "tv" plus a suffix, checked in order, so isAndroidTvOtl wins over the Fire
        // TV check. For example, a Fire TV device gives "tv_firetv" and any other device gives
        // "tv_android".
        String deviceType = "tv";
        if (DeviceUtils.isAndroidTvOtl()) {
            deviceType += "_android_ot";
        } else if (DeviceUtils.isFireTv()) {
            deviceType += "_firetv";
        } else {
            deviceType += "_android";
        }
        return deviceType;
    }

    /**
     * Uses the same scheme as getDeviceType but picks the suffix from the device type enum, so two
     * further device types get their own suffix. This value goes only to ThinkAnalyticsModule.
     */
    private String getDeviceTypeForTA() {
        String deviceType = "tv";
        if (DeviceUtils.isAndroidTvOtl()) {
            deviceType += "_android_ot";
        } else {
            DeviceUtils.DeviceType deviceTypeValue = DeviceUtils.getDeviceType();
            if(deviceTypeValue == DeviceUtils.DeviceType.FIRE_TV){
                deviceType += "_firetv";
            }
            else if(deviceTypeValue == DeviceUtils.DeviceType.ELISA){
                deviceType += "_elisa";
            }
            else if(deviceTypeValue == DeviceUtils.DeviceType.ALTIBOX){
                deviceType += "_altibox";
            }
            else {
                deviceType += "_android";
            }
        }
        return deviceType;
    }

    @Override
    public void setupEnvironment() {
        envSession = getSharedPreferences(SESSION_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void configureLogging() {
        // Debug logging through TimberLog is turned on for any build that is not a release build.
        AxisLogger.initialise(new DefaultLoggerInstance(new TimberLog()), !DeviceUtils.isReleaseBuild());
    }

    @Override
    public PayloadSessionApp getSessionApp() {
        return getAnalyticsAppInfo();
    }

    @Override
    public String getDeviceIdString() {
        return DeviceUtils.getDeviceId(getApplicationContext());
    }

    @Override
    public String getDeviceName() {
        return DeviceUtils.getDeviceName(getApplicationContext());
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return dispatchingActivityInjector;
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Building the graph calls getBaseUrl, getBaseUrlCdn and getSessionApp, which read
        // envSession. The URL strings handed to ApiModule therefore reflect the environment stored
        // at that moment.
        MainComponent appComponent = DaggerMainComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .apiModule(new ApiModule(getBaseUrl(), getBaseUrlCdn()))
                .connectivityModule(new ConnectivityModule(this))
                .analyticsModule(new AnalyticsModule(getAnalyticsUrl(), getSessionApp()))
                .thinkAnalyticsModule(new ThinkAnalyticsModule(getDeviceTypeForTA()))
                .build();

        // Fills this application's @Inject fields, such as analyticsService, which onCreate uses.
        appComponent.inject(this);
        return appComponent;
    }

    @Override
    public DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector() {
        return dispatchingFragmentInjector;
    }

    public PayloadSessionApp getAnalyticsAppInfo() {
        // build is the version code as a string, version is the full version name, env is the
        // stored current environment, and name is the app label from the package manager.
        return new PayloadSessionApp()
                .build(String.valueOf(BuildConfig.VERSION_CODE))
                .version(BuildConfig.VERSION_NAME)
                .env(getEnvSession())
                .name(getApplicationInfo().loadLabel(getPackageManager()).toString());
    }

    /**
     * A non-null item stores its name and both base URLs; null stores only an empty current
     * environment and leaves any stored URLs in place. commit writes synchronously, so the change
     * is saved before this returns.
     */
    public void updateEncSession(EnvironmentItem item) {
        envSessionEditor = envSession.edit();

        if (item != null) {
            envSessionEditor.putString("current_env", item.getItemName());
            envSessionEditor.putString("current_base_url", item.getRocket());
            envSessionEditor.putString("current_base_url_cdn", item.getRocketCDN());
        } else {
            envSessionEditor.putString("current_env", "");
        }

        envSessionEditor.commit();
    }

    /**
     * Null items are ignored; otherwise the default URLs are written synchronously with commit.
     */
    public void setDefaultSession(EnvironmentItem item) {
        if (item == null) {
            return;
        }

        envSessionEditor = envSession.edit();
        envSessionEditor.putString("default_base_url", item.getRocket());
        envSessionEditor.putString("default_base_url_cdn", item.getRocketCDN());
        envSessionEditor.commit();
    }

    public String getEnvSession() {
        // Returns an empty string when no environment has been stored.
        return envSession.getString("current_env", "");
    }

    public void setSubtitlesLanguage(String subtitlesLanguage){
        // apply saves in the background, unlike the commit used for the environment keys.
        envSessionEditor = envSession.edit();
        envSessionEditor.putString("subtitles_language_selected", subtitlesLanguage);
        envSessionEditor.apply();
    }

    public String getSubtitlesLanguageSelected(){
        // Returns null when no subtitle language has been chosen.
        return envSession.getString("subtitles_language_selected", null);
    }

    public void setLiveSubtitlesLanguage(String subtitlesLanguage){
        envSessionEditor = envSession.edit();
        envSessionEditor.putString("live_subtitles_language_selected", subtitlesLanguage);
        envSessionEditor.apply();
    }

    public String getLiveSubtitlesLanguageSelected(){
        return envSession.getString("live_subtitles_language_selected", null);
    }

    @Override
    public String getAnalyticsUrl() {
        return BuildConfig.ANALYTICS_URL;
    }

    public String buildBaseUrl(boolean cdn) {
        // When a current environment is stored, the path comes from EnvironmentUtils with the cdn
        // flag; otherwise both getBaseUrl and getBaseUrlCdn return BASE_URL.
        return !StringUtils.isNull(getEnvSession())
                ? EnvironmentUtils.getBaseEnvPath(getEnvSession(), cdn)
                : BuildConfig.BASE_URL;
    }

    public void closeAppWithDelay() {
        // Waits 500 ms on the main thread, then ends the process with status 0. The subscription
        // is not kept, so the exit cannot be cancelled.
        Completable.timer(CLOSE_APP_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> System.exit(EXIT_STATUS_NORMAL));
    }
}
