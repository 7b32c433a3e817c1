package uk.co.quarator.echo.device;

import uk.co.quarator.echo.enumerations.Orientation;

/**
 * The interface Echo device data provider.
 * <p/>
 * The interface for the data provider which is used by Echo to acquire the various data items it needs to know about
 * the device. This may also be used by a module to acquire data which does not change between events.
 */
public interface EchoDeviceDataProvider {

    /**
     * Returns device id which is sent on every event.
     *
     * @return the device id
     */
    String getDeviceId();

    /**
     * Returns an identifier for BARB reporting; the default implementation gives the same value as
     * getDeviceId.
     */
    String getBarbDeviceId();

    /**
     * The orientation of the device.
     *
     * @return one of the DeviceOrientation values.
     */
    Orientation getOrientation();

    /**
     * Used to determine if a screen reader is being used on the platform, to enable accessibility related metrics.
     *
     * @return true/false
     */
    boolean isScreenReaderEnabled();

    /**
     * Used to determine if the network is online.
     *
     * @return true/false
     */
    boolean isNetworkOnline();

    /**
     * Gets screen width.
     *
     * @return the screen width in pixels.
     */
    int getScreenWidth();

    /**
     * Gets screen height.
     *
     * @return the screen height in pixels.
     */
    int getScreenHeight();

    /**
     * Used to log any debug messages to the console.
     *
     * @param tag     the tag
     * @param message the message
     */
    void debugLog(String tag, String message);

    /**
     * Returns true if no earlier Echo usage was found on the device.
     *
     * @return true if this is a new install
     */
    boolean isNewInstall();

    /**
     * Gives modules access to persisted Echo state such as version, sign-in and ids.
     */
    EchoPreferencesRepository getEchoPreferencesRepository();


}
