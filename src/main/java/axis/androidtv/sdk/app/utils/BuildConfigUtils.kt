/*
 * Reports a production build when the flavour name contains "prod", ignoring case.
 */
package axis.androidtv.sdk.app.utils

import axis.androidtv.sdk.app.BuildConfig

class BuildConfigUtils {
    companion object {
        private const val PRODUCTION_PRODUCT_FLAVOUR = "prod"

        fun isProduction() = BuildConfig.FLAVOR.contains(PRODUCTION_PRODUCT_FLAVOUR, true)
    }
}
