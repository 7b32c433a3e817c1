/*
 * Base application that subclasses fill in with environment setup, logging, service URLs, device
 * identity and session data. onCreate runs the subclass setup, then copies device type, id and
 * name into static fields. Only after that does it call the Dagger base onCreate.
 */
package axis.android.sdk.client.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import axis.android.sdk.analytics.model.PayloadSessionApp;
import axis.android.sdk.common.util.StringUtils;

import dagger.android.HasActivityInjector;
import dagger.android.support.DaggerApplication;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class AxisApplication extends DaggerApplication implements HasActivityInjector, HasSupportFragmentInjector {

    /**
     * These static device fields are written only by the synchronized update methods below, and
     * they stay null until onCreate has run them.
     */
    public static String deviceType;
    public static String deviceId;
    public static String deviceName;

    @Override
    public void onCreate() {
        setupEnvironment();
        configureLogging();

        updateDeviceType();
        updateDeviceId();
        updateDeviceName();

        // Called last, so anything reached from the Dagger base onCreate already sees the
        // environment, logging and device fields in place.
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load before any
        // application code needs them.
        MultiDex.install(this);
    }

    public abstract void configureLogging();

    public abstract void setupEnvironment();

    public abstract String getBaseUrl();

    public abstract String getBaseUrlCdn();

    public abstract String getAnalyticsUrl();

    public abstract String getDeviceType();

    public abstract String getDeviceIdString();

    public abstract String getDeviceName();

    public abstract PayloadSessionApp getSessionApp();

    // falls back to the android tablet type when no device type is given
    public synchronized void updateDeviceType() {
        deviceType = StringUtils.isNull(getDeviceType()) ? "tablet_android" : getDeviceType();
    }

    public synchronized void updateDeviceId() {
        deviceId = getDeviceIdString();
    }

    public synchronized void updateDeviceName() {
        deviceName = getDeviceName();
    }
}
