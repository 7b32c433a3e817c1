/*
 * Supplies device facts for Echo events from Android system services: a SHA-1 hex hash of
 * ANDROID_ID as the device id, orientation, touch-exploration state, Wi-Fi or mobile connectivity
 * and default display size. Construction also reads the version stored in the
 * EchoPreferencesRepository and checks the cSPrefs shared preferences file to decide whether this
 * is a new install. It then writes a version, so a later construction no longer finds "unknown".
 * The flag is fixed for the life of the instance and is read through isNewInstall.
 */
package uk.co.quarator.echo.device;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import uk.co.quarator.echo.enumerations.Orientation;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

/**
 * The Default Data Provider used by Echo to acquire the various data items it needs to know about the device.
 */

public class DefaultDeviceDataProvider implements EchoDeviceDataProvider {

    public static final String COMSCORE_SHARED_PREFERENCES = "cSPrefs";
    public static final String ECHO_USER_PREFS = "EchoUserPrefs";
    private static final String UNKNOWN_VERSION = "unknown";
    private static final String ECHO_VERSION_NUMBER_KEY = "EchoVersionNumber";

    /**
     * Set only in the constructor, when no version is stored and cSPrefs holds no entries.
     */
    private boolean newInstall = false;
    private EchoPreferencesRepository echoPreferences;
    /**
     * The Context.
     */
    private Context context;

    /**
     * Construct a DeviceDataProvider.
     *
     * @param context the context
     */
    public DefaultDeviceDataProvider(Context context, EchoPreferencesRepository echoPreferences) {
        this.context = context;
        this.echoPreferences = echoPreferences;
        // The value "unknown" marks that no version has been stored yet.
        String echoVersion = echoPreferences.getEchoVersionNumber();


        // There are three cases. A stored version that versionCompare reports lower than 19.8.1,
        // such as 19.7.0, or no stored version but existing cSPrefs data, is rewritten as 19.8.1
        // with newInstall left false. No version and no cSPrefs data marks a new install and also
        // stores 19.8.1. Any other stored version, such as 20.1.0, is left alone.
        if ((!echoVersion.equals(UNKNOWN_VERSION) && StringUtils.versionCompare(echoVersion, "19.8.1") < 0) ||
                (echoVersion.equals(UNKNOWN_VERSION) && comScoreSharedPreferencesExist())) {
            storeVersionCode("19.8.1");
        } else if (echoVersion.equals(UNKNOWN_VERSION) && !comScoreSharedPreferencesExist()) {
            this.newInstall = true;
            storeVersionCode("19.8.1");
        }
    }

    private void storeVersionCode(String versionName) {
        echoPreferences.putEchoVersionNumber(versionName);
    }

    /**
     * Implementation of {@link EchoDeviceDataProvider#getDeviceId()}
     *
     * @return the device id
     */
    @Override
    public String getDeviceId() {
        // Nothing is cached, so each call reads ANDROID_ID and hashes it again.
        final String androidId = getAndroidId();
        String hashedId = prepareDeviceId(androidId);
        return hashedId;
    }

    @Override
    public String getBarbDeviceId() {
        return getDeviceId();
    }

    /**
     * @return the value of Settings.Secure.ANDROID_ID.
     */
    private String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Prepare device id. Convert the adhoc id to a SHA-1 hex hash.
     *
     * @param deviceId the device id
     * @return the string
     */
    public String prepareDeviceId(String deviceId) {
        final String hashedDeviceId;
        // A null ANDROID_ID yields the literal "unknown" rather than a hash.
        if (deviceId == null) {
            hashedDeviceId = "unknown";
        } else {
            try {
                // If SHA-1 is unavailable, the catch below makes the method return "unableToHash"
                // instead of throwing.
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                // getBytes uses the platform default charset to turn the id into bytes.
                final byte[] digest = messageDigest.digest(deviceId.getBytes());
                final Formatter formatter = new Formatter();
                try {
                    // Each of the 20 digest bytes becomes two lowercase hex digits, giving a
                    // 40-character string. %02x keeps leading zeros, so 0x0a gives "0a", and a
                    // negative byte is formatted unsigned, so 0xff gives "ff".
                    for (final byte b : digest) {
                        formatter.format("%02x", b);
                    }
                    hashedDeviceId = formatter.toString();
                } finally {
                    // Closed in finally so the Formatter is released even if formatting throws.
                    formatter.close();
                }
            } catch (final NoSuchAlgorithmException e) {
                if (EchoDebug.DEBUG_ENABLED) {
                    Log.d(getClass().getName(), "Device does not support MD5", e);
                }
                return "unableToHash";
            }
        }
        return hashedDeviceId;
    }

    /**
     * Orientation orientation. The orientation of the device.
     */
    @Override
    public Orientation getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
            // Square configurations are reported as portrait, and any other value, including
            // undefined, maps to UNKNOWN.
            case Configuration.ORIENTATION_SQUARE:
                return Orientation.PORTRAIT;
            case Configuration.ORIENTATION_LANDSCAPE:
                return Orientation.LANDSCAPE;
            default:
                return Orientation.UNKNOWN;
        }
    }

    /**
     * Is screen reader enables boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean isScreenReaderEnabled() {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService("accessibility");
        // Touch exploration being on is taken as the sign that a screen reader is in use.
        return am.isTouchExplorationEnabled();
    }

    /**
     * Is network online boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean isNetworkOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first and returns early when connected. Only Wi-Fi and mobile are
        // examined, so any other transport reports offline.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.isConnected();
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the default display's size in pixels, and x is the width.
        display.getSize(size);
        return size.x;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // The same query as getScreenWidth, with y taken as the height.
        display.getSize(size);
        return size.y;
    }

    @Override
    public void debugLog(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public boolean isNewInstall() {
        return newInstall;
    }

    @Override
    public EchoPreferencesRepository getEchoPreferencesRepository() {
        return echoPreferences;
    }

    private boolean comScoreSharedPreferencesExist() {
        // Any entry in cSPrefs counts as earlier usage. An absent file opens as empty, so it
        // counts as none.
        return !context.getSharedPreferences(COMSCORE_SHARED_PREFERENCES, Context.MODE_PRIVATE).getAll().isEmpty();
    }
}
