/*
 * Pairs a display URL with a scan-URL template that holds a code placeholder.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.model

data class DeviceCodeUrls(
    val displayUrl: String,
    val placeholderScanUrl: String
) {
    companion object {
        const val CODE_KEY = "{ACTIVATION_CODE_PLACEHOLDER}"
    }

    /**
     * Replaces every placeholder occurrence, then trims the result.
     */
    fun populateScanUrl(activationCode: String): String {
        return placeholderScanUrl.replace(CODE_KEY, activationCode).trim()
    }
}
