/*
 * Exposes nullable device details that callers read to build a device info query string.
 */
package axis.androidtv.sdk.app.player.mediaselector.interfaces

/**
 * Provider for device information.
 */
interface DeviceInfoProvider {
    val rocketDeviceType: String?
    val appVersion: String?
    val manufacturer: String?
    val model: String?
    val OS: String?
}
