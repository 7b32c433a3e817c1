/*
 * Builds lookup key strings that join a property key with an upper-cased region code.
 */
package axis.androidtv.sdk.app.utils

import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.StringUtils
import java.util.Locale

class PropertyKeysMapper {

    companion object {
        /**
         * Will return key MARKETING_PREFERENCES_KEY + upper-cased region passed as a parameter
         */
        @JvmStatic
        fun getMarketingKey(region: String): String {
            return PropertyKey.MARKETING_PREFERENCES_KEY.toString() + region.uppercase()
        }

        @JvmStatic
        fun getPinAndPairMessageKey(region: String, deviceKey: PropertyKey): String? {
            var key: String? = null
            return try {
                // A region that StringUtils.isNullOrEmpty rejects yields no key.
                if (StringUtils.isNullOrEmpty(region)) {
                    null
                } else {
                    // Uses the default locale here, while getMarketingKey's uppercase() ignores
                    // locale; for example "au" with a property key "_PIN" gives "AU_PIN".
                    key = region.uppercase(Locale.getDefault())
                    key + deviceKey.propertyKey
                }
            } catch (e: NullPointerException) {
                AxisLogger.instance().e(e.message)
                // Returns whatever key held when the exception was thrown: null, or the
                // upper-cased region without the suffix.
                key
            }
        }
    }

}
