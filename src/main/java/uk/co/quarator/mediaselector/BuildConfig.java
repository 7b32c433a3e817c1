package uk.co.quarator.mediaselector;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "uk.co.quarator.mediaselector";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "uk.co.quarator.mediaselector";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1100;
  public static final String VERSION_NAME = "5.2.0";
  public static final String PRODUCT_NAME = "MediaSelectorClient";
  public static final String PRODUCT_VERSION = "5.2.0";
}
