/*
 * Holds shared network settings: timeouts, cache limits, URL scheme prefixes, device type keys and
 * a featured-flag list. A static initializer fills the flag list once, when the class loads. The
 * private constructor prevents instances.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.service.CollectionFormats;

import java.util.Arrays;

public final class ApiConstants {
    private ApiConstants() {
    }

    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";
    public static String INTERNAL_BUILD_VERSION = "4.0.0";

    ///
    /// Request connection timeouts
    ///
    public static final int DEFAULT_CONNECT_TIMEOUT = 6000;
    /**
     * Read and write timeouts, like the connect timeout, are in milliseconds because
     * AxisHttpClient passes them with TimeUnit.MILLISECONDS; 10000 is ten seconds.
     */
    public static final int DEFAULT_READ_TIMEOUT = 10000;
    public static final int DEFAULT_WRITE_TIMEOUT = 10000;

    ///
    /// Cache
    ///
    public static final boolean CACHE_ENABLED = true;
    /**
     * Counted in megabytes: AxisHttpClient multiplies it by 1024 * 1024 when it creates the disk
     * cache.
     */
    public static final int CACHE_SIZE = 10; // 10 MB
    public static final int CACHE_MAX_AGE = 4; // Response fresh for x minutes
    public static final int CACHE_MAX_STALE = 1; // Tolerate stale responses for x days
    public static final String CACHE_CONTROL = "Cache-Control";

    ///
    /// URL Protocol
    ///
    public static final String URL_PROTOCOL_HTTP = "http://";
    public static final String URL_PROTOCOL_HTTPS = "https://";

    ///
    /// Default params
    ///
    public static final String PLATFORM_NAME = "tv_firetv";
    public static final String KEY_DEVICE_TYPE_MOBILE = "phone_android";
    public static final String KEY_DEVICE_TYPE_TABLET = "tablet_android";
    public static final String KEY_DEVICE_TYPE_TV = "tv_android";
    public static final String KEY_DEVICE_TYPE_ANDROID_TV_OTL = "tv_android_ot";
    public static final String KEY_DEVICE_TYPE_FIRE_TV = "tv_firetv";
    public static final String KEY_DEVICE_TYPE_ELISA_TV = "tv_elisa";
    public static final String KEY_DEVICE_TYPE_ALTIBOX_TV = "tv_altibox";

    ///
    ///  Featured flags
    ///

    public enum FeaturedFlags{
        /**
         * Each constant stores the lower-case string that toString returns. ALL is declared here
         * but is not put into featuredFlags below.
         */
        LDP("ldp"), IDP("idp"), ALL("all");

        private final String value;

        FeaturedFlags (String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the stored value rather than the constant name, so LDP yields "ldp".
            return String.valueOf(this.value);
        }
    }

    /**
     * A single shared CSVParams instance. AuthInterceptor sends it as the featured flags argument
     * of the token refresh call.
     */
    public final static CollectionFormats.CSVParams featuredFlags = new CollectionFormats.CSVParams();
    static {
        // Runs once at class load, so featuredFlags already holds "ldp" and "idp" before any
        // caller reads it.
        featuredFlags.setParams(Arrays.asList(FeaturedFlags.LDP.toString(),
                FeaturedFlags.IDP.toString()));
    }


}
