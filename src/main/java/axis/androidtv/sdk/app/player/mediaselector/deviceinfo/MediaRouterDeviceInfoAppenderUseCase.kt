package axis.androidtv.sdk.app.player.mediaselector.deviceinfo

import axis.androidtv.sdk.app.player.mediaselector.interfaces.DeviceInfoProvider
import axis.androidtv.sdk.app.utils.appendAsQueryParam
import java.net.URLEncoder

/**
 * Appends device info as a query param to a url of the [DOMAIN].
 */
open class MediaRouterDeviceInfoAppenderUseCase(private val deviceInfoProvider: DeviceInfoProvider
) {
    companion object {
        const val DOMAIN = ".streamingservice.example"
        const val DEVICE = "{device}"
        const val APP_VERSION = "{app_version}"
        const val MANUFACTURER = "{manufacturer}"
        const val MODEL = "{model}"
        const val OS = "{os}"
        /**
         * Each placeholder is replaced once by createDeviceInfoQuery, giving e.g.
         * "device_info=tv,1.2,Acme,X_1,11".
         */
        const val DEVICE_INFO_QUERY_PARAM = "device_info={device},{app_version},{manufacturer},{model},{os}"
        /**
         * Stands in for a null or blank provider value so the comma-separated slots stay aligned.
         */
        const val DEFAULT_PARAM = "N/A"
    }

    /**
     * Creates a query param with relevant device info and appends it to the url.
     * @param baseUrl original url of the stream
     * @return the url with the device info query appended, or the original url if it wasn't appended
     */
    operator fun invoke(baseUrl: String): String {
        var newUrl = baseUrl

        // Only urls containing DOMAIN anywhere in the string get device info; every other url is
        // returned unchanged.
        if(baseUrl.contains(DOMAIN)) {
            // If appendAsQueryParam returns null, the url is returned as it came in rather than
            // failing.
            newUrl = appendAsQueryParam(baseUrl, createDeviceInfoQuery()) ?: newUrl
        }

        return  newUrl
    }

    /**
     * Returns a query string with various device info passed as parameters.
     */
    internal fun createDeviceInfoQuery(): String {
        // Each value is cleaned before substitution so a comma inside it cannot shift the
        // positional fields.
        return DEVICE_INFO_QUERY_PARAM
                .replace(DEVICE, cleanParam(deviceInfoProvider.rocketDeviceType))
                .replace(APP_VERSION, cleanParam(deviceInfoProvider.appVersion))
                .replace(MANUFACTURER, cleanParam(deviceInfoProvider.manufacturer))
                .replace(MODEL, cleanParam(deviceInfoProvider.model))
                .replace(OS, cleanParam(deviceInfoProvider.OS))
    }

    /**
     * Replaces a ',' and added URL encoding.
     * Subbing a "," for "_"; a null or blank value becomes [DEFAULT_PARAM].
     */
    internal fun cleanParam(string: String?): String = URLEncoder
            .encode((if (string.isNullOrBlank()) DEFAULT_PARAM else string)
            .replace(",", "_"), "UTF-8")
}
