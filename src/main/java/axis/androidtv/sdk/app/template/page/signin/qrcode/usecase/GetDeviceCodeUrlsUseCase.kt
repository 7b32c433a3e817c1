/*
 * Works out the activation URL shown on a TV sign-in screen and the URL encoded in its QR code.
 * The domain comes from a device-specific tether custom field in the general app config. It falls
 * back to the generic fetch field when that is blank, and to DEFAULT_URL when both are missing.
 * The display URL drops the scheme and a trailing slash, and the scan URL adds https back with an
 * activationcode query.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.usecase

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.android.sdk.service.model.AppConfigGeneral
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.DeviceCodeUrls
import axis.androidtv.sdk.app.utils.DeviceUtils
import axis.androidtv.sdk.app.utils.getGeneralConfigOrNull

class GetDeviceCodeUrlsUseCase(val contentActions: ContentActions) {

    companion object {
        /**
         * Used when the config has no custom fields, when every lookup is blank, or when scheme
         * stripping leaves nothing.
         */
        const val DEFAULT_URL = "tvapp.example/activate"
        val TAG: String = GetDeviceCodeUrlsUseCase::class.java.simpleName
    }
    operator fun invoke(): DeviceCodeUrls {
        val deviceType = DeviceUtils.getDeviceType()
        val domainUrl = getDomainUrl(contentActions.getGeneralConfigOrNull(), deviceType).let {
            // Fallback to default url
            if (it.isNullOrBlank()) DEFAULT_URL else it
        }

        val displayUrl = createDisplayUrl(domainUrl)
        val scanUrl = createScanUrl(displayUrl)

        return DeviceCodeUrls(displayUrl, scanUrl)
    }

    internal fun getDomainUrl(config: AppConfigGeneral?, deviceType: DeviceUtils.DeviceType?): String? {
        // A null config or null custom fields returns DEFAULT_URL at once, skipping all per-device
        // lookups.
        val customFields = config?.customFields ?: return DEFAULT_URL
        // Any other device type, including a null one, reads the generic fetch key directly.
        return when (deviceType) {
            DeviceUtils.DeviceType.FIRE_TV -> CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_FIRETV.toString())
            DeviceUtils.DeviceType.ANDROID_TV -> CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_ANDROIDTV.toString())
            DeviceUtils.DeviceType.ELISA -> CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_ELISA.toString())
            DeviceUtils.DeviceType.ALTIBOX -> CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_ALTIBOX.toString())
            else -> {
                CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_FETCH.toString())
            }
        }.let {
            // A blank device-specific value falls back to the fetch key; that lookup may also be
            // null or blank, which invoke then replaces with DEFAULT_URL.
            if(!it.isNullOrBlank()) return it
            return CustomFieldsUtils.getCustomFieldStringValue(customFields, PropertyKey.TETHER_URL_FETCH.toString())
        }
    }

    private fun createScanUrl(baseUrl: String) =
        "https://${baseUrl}?activationcode={ACTIVATION_CODE_PLACEHOLDER}"

    private fun createDisplayUrl(url: String): String {
        var tempUrl = url
        if (tempUrl.isNotBlank()) {
            if (tempUrl.contains("https://"))
                tempUrl = tempUrl.replace("https://", "")
            else if (tempUrl.contains("http://"))
                tempUrl = tempUrl.replace("http://", "")

            if (tempUrl.endsWith("/"))
                tempUrl = tempUrl.dropLast(1)
            if (tempUrl.isBlank())
                tempUrl = DEFAULT_URL
        } else {
            tempUrl = DEFAULT_URL
        }

        return tempUrl
    }

}
