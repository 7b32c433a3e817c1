package axis.androidtv.sdk.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.britbox.us.firetv";
  public static final boolean IS_REFERENCE = Boolean.parseBoolean("true");
  public static final String FLAVOR = "firetvProd";
  public static final int VERSION_CODE = 131;
  public static final String VERSION_NAME = "4.123.131_firetv";
  public static final String VERSION_NAME_FOR_API = "4.123.131";

  // Fields from product flavor: firetv
  public static final String FLAVOR_application = "firetv";

  // Fields from product flavor: prod
  public static final String FLAVOR_environment = "prod";

  // Fields from default config.
  public static final String ANALYTICS_URL = "https://analytics.example/api/";

  public static final String API_DOMAIN = "platform.example";

  /**
   * default api environment
   */
  public static final String API_DEFAULT_ENVIRONMENT = "rocket";

  public static final String API_CDN_PREFIX = "cdn";

  public static final String API_PROTOCOL = "https://";

  public static final String DOMAIN = "platform.example";

  public static final String DISCOVER_URL = "https://discover.example/";

  public static final String SEARCH_PROVIDER = "com.britbox.us.firetv";

  public static final String BASE_URL = "https://rocket.streaming.example";

  public static final String BASE_URL_CDN = "https://rocket-cdn.streaming.example";

  public static final String BITMOVIN_PLAYER_LICENCE_KEY = "YOUR_BITMOVIN_PLAYER_LICENCE_KEY";

  public static final String BITMOVIN_ANALYTICS_LICENCE_KEY = "YOUR_BITMOVIN_ANALYTICS_LICENCE_KEY";

  public static final String BITMOVIN_PLAYER_VERSION = "3.76.0";
}
