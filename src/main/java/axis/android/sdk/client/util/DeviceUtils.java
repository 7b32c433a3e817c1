/*
 * Reads the device's Bluetooth name and Android ID from secure system settings, each through the
 * given context's content resolver, for callers that need to identify the device.
 */
package axis.android.sdk.client.util;

import android.content.Context;
import android.provider.Settings;

import axis.android.sdk.common.util.StringUtils;

public class DeviceUtils {
    private DeviceUtils() {
    }
    private static final String BLUETOOTH_NAME = "bluetooth_name";
    private static final String DEFAULT_DEVICE_NAME = "device-name-default";

    public static String getDeviceName(Context context) {
        String deviceName = Settings.Secure.getString(context.getContentResolver(), BLUETOOTH_NAME);
        // A null or empty Bluetooth name is replaced by the fixed default name, so this method
        // does not return an empty name.
        return StringUtils.isNullOrEmpty(deviceName) ? DEFAULT_DEVICE_NAME : deviceName;
    }
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
