package axis.android.sdk.common.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import axis.android.sdk.common.log.AxisLogger;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Provides application utility operations.
 */
public final class ControlAssistance {
    private static final String TAG = "ControlAssistance";

    private ControlAssistance() {
    }

    /**
     * Validates whether a given url is in valid format
     *
     * @param url the url to validate
     * @return true if url matches()
     */
    public static boolean isValidUrl(String url) {
        // url must not be null, because matcher() is called on it directly.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Checks whether a network connection is available or not
     *
     * @param context context
     * @return true or false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network rather than throwing.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Generates a unique ID.
     *
     * @return Random UUID as a String.
     */
    public static String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the User Agent string.
     *
     * @return User agent.
     */
    public static String getUserAgent() {
        // May return null if the http.agent system property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * Returns the device language.
     *
     * @return Language code of the default locale.
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Returns the device region.
     *
     * @return Region code of the default locale in upper case.
     */
    public static String getDeviceCountry() {
        // Upper-casing uses the default locale, so some locales can give unexpected characters for
        // a region code.
        return Locale.getDefault().getCountry().toUpperCase(Locale.getDefault());
    }

    /**
     * Returns Application meta data by key
     *
     * @param key        meta data key
     * @param application Application instance to extract meta data from
     * @return Object instance of meta data
     */
    public static Object getAppMetaData(String key, Application application) {
        try {
            Context context = application.getApplicationContext();
            // Runs a package manager lookup on every call; a missing package is logged and gives
            // null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Throws NullPointerException if the app declares no meta-data at all, because
            // metaData is null then; callers below catch it.
            return ai.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            AxisLogger.instance().e(TAG, "Package Name not found", e);
            return null;
        }
    }

    /**
     * Returns Application meta data as String
     *
     * @param key        meta data key
     * @param application Application instance to extract meta data from
     * @return String of the meta data
     */
    public static String getAppMetaDataString(String key, Application application) {
        try {
            Object value = getAppMetaData(key, application);
            return value != null ? value.toString() : null;
        } catch (Exception e) {
            AxisLogger.instance().e(e.getMessage());
            return null;
        }
    }

    /**
     * Returns Application meta data as Boolean
     *
     * @param key        meta data key
     * @param application Application instance to extract meta data from
     * @return Boolean value of the meta data
     */
    public static Boolean getAppMetaDataBoolean(String key, Application application) {
        try {
            // A value of another type throws ClassCastException, which is caught and gives false.
            Boolean value = (Boolean) getAppMetaData(key, application);
            return value != null ? value : false;
        } catch (Exception e) {
            AxisLogger.instance().e(e.getMessage());
            return false;
        }
    }

    /**
     * Returns Application meta data as Integer
     *
     * @param key        meta data key
     * @param application Application instance to extract meta data from
     * @return Integer value of the meta data
     */
    public static Integer getAppMetaDataInt(String key, Application application) {
        try {
            // A non-Integer value, such as a float literal in the manifest, is caught and gives
            // null.
            Integer value = (Integer) getAppMetaData(key, application);
            return value != null ? value : null;
        } catch (Exception e) {
            AxisLogger.instance().e(e.getMessage());
            return null;
        }
    }

    /**
     * Returns the enum constant of the given class matching the trimmed string
     *
     * @param value   string value to be mapped
     * @param classOf enum class
     * @return enum constant, or null if class or value is null
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> classOf, String value) throws IllegalArgumentException {
        // A null class or value gives null, while an unknown name still throws
        // IllegalArgumentException from Enum.valueOf.
        if (classOf != null && value != null) {
            return Enum.valueOf(classOf, value.trim());
        }
        return null;
    }

    /**
     * Checks if package with a given intent is available on device
     *
     * @param context Context
     * @param intent  Intent to check
     * @return boolean true if available, false otherwise or if exception is caught
     */
    public static boolean isPackageAvailable(Context context, Intent intent) {
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
            // Any failure, including a null context or intent, is logged and reported as
            // unavailable.
            return !appList.isEmpty();
        } catch (Exception e) {
            AxisLogger.instance().d(TAG, intent.getAction() + " : Action not available");
            return false;
        }
    }
}
