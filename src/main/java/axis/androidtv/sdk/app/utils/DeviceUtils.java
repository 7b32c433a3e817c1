/*
 * Identifies the device and derives values from it: a display name, a device id, the device family
 * mapped onto each request model's type enum, the highest video resolution the display supports,
 * and device-specific quirks. Family checks compare Build.MODEL case-insensitively against fixed
 * model strings, and every family mapping tests Fire TV first, then Elisa, then Altibox,
 * defaulting to Android TV. In this code isFireTv is a constant true, so every family mapping
 * returns its Fire TV value and the resolution check reads modes from UhdHelper. The remaining
 * checks, such as the UHD exclusion for some Sony models and the keyboard listener check, read
 * Build fields directly.
 */
package axis.androidtv.sdk.app.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.DisplayCompat;
import androidx.core.view.ViewCompat;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.RegistrationRequestV2;
import axis.androidtv.sdk.app.player.uhdHelper.Display;
import axis.androidtv.sdk.app.player.uhdHelper.UhdHelper;

import java.util.Objects;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Minimum physical widths used by getDeviceMaxResolution to place each display mode in a
     * resolution bucket.
     */
    public static final int WIDTH_720p = 1280;
    public static final int WIDTH_1080p = 1920;
    public static final int WIDTH_4k = 3840;
    public static final String ANDROID_TV_OTL_PRODUCT_FLAVOR = "launcher";
    /**
     * Model strings matched against Build.MODEL ignoring case; the Q22 model also marks a device
     * as choppy on playback.
     */
    private static final String ELISA_PRODUCT_MODEL = "B866V2F01";
    private static final String ALTIBOX_PRODUCT_MODEL_A2 = "Altibox TV";
    private static final String ALTIBOX_PRODUCT_MODEL_Q22 = "Q22_pub_alt";
    /**
     * Secure-settings key read for the device name up to Android 12.
     */
    private static final String BLUETOOTH_NAME = "bluetooth_name";
    /**
     * Matched case-sensitively as a substring of Build.BRAND by isFireTvDevice.
     */
    private static final String BRAND_AMAZON = "Amazon";
    private static final String FIRE_TV_PRODUCT_FLAVOR = "firetv";
    private static final String ANDROID_TV = "androidtv";
    private static final String PRODUCT_BUILD_TYPE_RELEASE = "release";
    /**
     * Name returned when no device name can be read or it is empty.
     */
    private static final String DEFAULT_DEVICE_NAME = "device-name-default";

    private DeviceUtils() {
    }

    /**
     * Utility class function used to return the device's name.
     * Up to Android 12 it's read from the Bluetooth name, later from the device name in the global settings.
     * Falls back to a default name and is cut to 50 characters.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceName(Context context) {
        String deviceName = null;
        try {
            // Build.VERSION_CODES.S is API 31.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                deviceName = Settings.Secure.getString(context.getContentResolver(), BLUETOOTH_NAME);
            } else {
                deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
            }
        } catch (Exception e) {
            // A failed read leaves the name null, so the default name is used below.
            AxisLogger.instance().w("DeviceUtils", "Error reading device name", e);
        }

        // An empty string also takes the default. For example, a 60-character name keeps only its
        // first 50 characters.
        if (StringUtils.isNullOrEmpty(deviceName)) {
            deviceName = DEFAULT_DEVICE_NAME;
        } else if (deviceName.length() > 50) {
            deviceName = deviceName.substring(0, 50);
        }
        return deviceName;
    }

    public static String getAndroidId(Context context) {
        // Settings.System.ANDROID_ID refers to the same key as the secure ANDROID_ID setting; the
        // result can be null.
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    /**
     * A present id always maps to the same name-based (MD5, version 3) UUID, built from the id's
     * bytes in the platform default charset. A null or empty id gives a fresh random UUID on every
     * call, so the result is then not stable.
     */
    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        if (androidId != null && !androidId.equals("")) {
            return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        } else {
            return UUID.randomUUID().toString();
        }
    }

    /**
     * The order of checks decides the family when more than one matches, with Fire TV taking
     * priority; the four request-type mappings below use the same order and should stay in step
     * with this one.
     */
    public static DeviceType getDeviceType() {
        if (isFireTv()) {
            return DeviceType.FIRE_TV;
        } else if (isElisaTv()) {
            return DeviceType.ELISA;
        } else if (isAltibox()) {
            return DeviceType.ALTIBOX;
        } else {
            return DeviceType.ANDROID_TV;
        }
    }

    public static RegistrationRequestV2.TypeEnum getRegisterDeviceType() {
        if (isFireTv()) {
            return RegistrationRequestV2.TypeEnum.TV_FIRETV;
        } else if (isElisaTv()) {
            return RegistrationRequestV2.TypeEnum.TV_ELISA;
        } else if (isAltibox()) {
            return RegistrationRequestV2.TypeEnum.TV_ALTIBOX;
        } else {
            return RegistrationRequestV2.TypeEnum.TV_ANDROID;
        }
    }

    public static AccountTokenRequestV3.TypeEnum getAccountTokenDeviceType() {
        if (isFireTv()) {
            return AccountTokenRequestV3.TypeEnum.TV_FIRETV;
        } else if (isElisaTv()) {
            return AccountTokenRequestV3.TypeEnum.TV_ELISA;
        } else if (isAltibox()) {
            return AccountTokenRequestV3.TypeEnum.TV_ALTIBOX;
        } else {
            return AccountTokenRequestV3.TypeEnum.TV_ANDROID;
        }
    }

    public static DeviceRegistrationRequest.TypeEnum getDeviceRegistrationDeviceType() {
        if (isFireTv()) {
            return DeviceRegistrationRequest.TypeEnum.TV_FIRETV;
        } else if (isElisaTv()) {
            return DeviceRegistrationRequest.TypeEnum.TV_ELISA;
        } else if (isAltibox()) {
            return DeviceRegistrationRequest.TypeEnum.TV_ALTIBOX;
        } else {
            return DeviceRegistrationRequest.TypeEnum.TV_ANDROID;
        }
    }

    public static AccountTokenByCodeRequest.TypeEnum getAccountTokenByCodeRequestDeviceType() {
        if (isFireTv()) {
            return AccountTokenByCodeRequest.TypeEnum.TV_FIRETV;
        } else if (isElisaTv()) {
            return AccountTokenByCodeRequest.TypeEnum.TV_ELISA;
        } else if (isAltibox()) {
            return AccountTokenByCodeRequest.TypeEnum.TV_ALTIBOX;
        } else {
            return AccountTokenByCodeRequest.TypeEnum.TV_ANDROID;
        }
    }

    private static boolean isElisaTv() {
        return ELISA_PRODUCT_MODEL.equalsIgnoreCase(Build.MODEL);
    }

    private static boolean isAltibox() {
        // Either Altibox model counts, so a Q22 device is both Altibox and choppy.
        return ALTIBOX_PRODUCT_MODEL_A2.equalsIgnoreCase(Build.MODEL) || isAltiboxQ22();
    }

    private static boolean isAltiboxQ22() {
        return ALTIBOX_PRODUCT_MODEL_Q22.equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Only the Altibox Q22 model is flagged.
     */
    public static boolean isChoppyPlaybackDevice() {
        return isAltiboxQ22();
    }

    public static boolean isFireTvDevice() {
        // Reads the brand directly and does not depend on isFireTv, so it can differ from it.
        return Build.BRAND.contains(BRAND_AMAZON);
    }

    /**
     * Returned by getDeviceType; EnvironmentUtils picks a tether URL custom field for each value.
     */
    public enum DeviceType {
        ANDROID_TV,
        FIRE_TV,
        ELISA,
        ALTIBOX
    }

    /**
     * Sony identifiers compared in lower case by deviceDiscardedForUHD: the product values are
     * matched as prefixes, while device, board and model must match exactly.
     */
    private static final String DISCARDED_UHD_DEVICE_AND_BOARD_SONY_1 = "svp-dtv15";

    private static final String DISCARDED_UHD_PRODUCT_SONY_1 = "svpdtv15_";
    private static final String DISCARDED_UHD_PRODUCT_SONY_2 = "svp4kdtv15_";

    private static final String DISCARDED_UHD_MODEL_SONY_1 = "bravia 2015";
    private static final String DISCARDED_UHD_MODEL_SONY_2 = "bravia 4k 2015";

    /**
     * Each mode's physical width is placed in a bucket (at least 3840 is 4K, at least 1920 is
     * 1080, at least 1280 is 720), and the highest bucket found wins. For example, widths 1280 and
     * 1920 give HD_1080, while no modes or only narrower ones give SD. On the Fire TV path, null
     * modes from UhdHelper count as none; the other path needs a non-null array.
     */
    public static MediaFile.ResolutionEnum getDeviceMaxResolution(UhdHelper uhdHelper, DisplayCompat.ModeCompat[] modes) {

        boolean found720 = false;
        boolean found1080 = false;
        boolean found4K = false;
        if (isFireTv()) {

            Display.Mode[] supportedModes = uhdHelper.getSupportedModes();
            if (supportedModes != null) {
                for (Display.Mode mode : supportedModes) {
                    if (mode.getPhysicalWidth() >= WIDTH_4k) {
                        found4K = true;
                    } else if (mode.getPhysicalWidth() >= WIDTH_1080p) {
                        found1080 = true;
                    } else if (mode.getPhysicalWidth() >= WIDTH_720p) {
                        found720 = true;
                    }
                }
            }
        } else {
            for (DisplayCompat.ModeCompat mode : modes) {
                if (mode.getPhysicalWidth() >= WIDTH_4k) {
                    found4K = true;
                } else if (mode.getPhysicalWidth() >= WIDTH_1080p) {
                    found1080 = true;
                } else if (mode.getPhysicalWidth() >= WIDTH_720p) {
                    found720 = true;
                }
            }
        }
        if (found4K) {
            return MediaFile.ResolutionEnum.HD_4K;
        } else if (found1080) {
            return MediaFile.ResolutionEnum.HD_1080;
        } else if (found720) {
            return MediaFile.ResolutionEnum.HD_720;
        } else {
            return MediaFile.ResolutionEnum.SD;
        }
    }

    /**
     * These flags are fixed values here rather than runtime checks.
     */
    public static boolean isAndroidTv() {
        return false;
    }

    /**
     * Being constant true, it makes getDeviceType and every request-type mapping return their Fire
     * TV values.
     */
    public static boolean isFireTv() {
        return true;
    }

    public static boolean isAndroidTvOtl() {
        return false;
    }

    public static boolean isReleaseBuild() {
        return true;
    }

    private static boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive substring match on the manufacturer.
        return manufacturer != null && manufacturer.toUpperCase().contains("XIAOMI");
    }

    private static boolean isChromecastDevice() {
        String model = Build.MODEL;
        // Case-insensitive substring match on either model fragment.
        return model != null && (model.toUpperCase().contains("STREAMING BOX") || model.toUpperCase().contains("CHROMECAST"));
    }

    public static boolean doesKeyboardListenerWork(View rootView) {
        // Root window insets are null until the view is attached, so this is false for a detached
        // view as well as on the excluded devices.
        return ViewCompat.getRootWindowInsets(rootView) != null && !isXiaomiDevice() && !isChromecastDevice();
    }

    public static boolean deviceDiscardedForUHD() {
        // Any single match excludes the device from UHD.
        return Build.PRODUCT.toLowerCase().startsWith(DISCARDED_UHD_PRODUCT_SONY_1) ||
                Build.PRODUCT.toLowerCase().startsWith(DISCARDED_UHD_PRODUCT_SONY_2) ||
                Objects.equals(Build.DEVICE.toLowerCase(), DISCARDED_UHD_DEVICE_AND_BOARD_SONY_1) ||
                Objects.equals(Build.BOARD.toLowerCase(), DISCARDED_UHD_DEVICE_AND_BOARD_SONY_1) ||
                Objects.equals(Build.MODEL.toLowerCase(), DISCARDED_UHD_MODEL_SONY_1) ||
                Objects.equals(Build.MODEL.toLowerCase(), DISCARDED_UHD_MODEL_SONY_2);
    }
}
