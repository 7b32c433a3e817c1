/*
 * Supplies device facts to the media selector by reading static sources on every call: the
 * app-wide device type field, the build's version name and the platform Build constants. It holds
 * no state of its own.
 */
package axis.androidtv.sdk.app.player.mediaselector.deviceinfo;

import android.os.Build;

import axis.android.sdk.client.app.AxisApplication;
import axis.androidtv.sdk.app.BuildConfig;
import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider;

/**
 * The device facts the media router is told about: the device type the backend knows this app
 * by, the app version and the device's maker, model and Android version.
 */
public class MediaRouterDeviceInfoProvider implements DeviceInfoProvider {

    @Override
    public String getRocketDeviceType() {
        // Read on each call, so a later change to the field is seen.
        return AxisApplication.deviceType;
    }

    @Override
    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getOS() {
        return Build.VERSION.RELEASE;
    }
}
