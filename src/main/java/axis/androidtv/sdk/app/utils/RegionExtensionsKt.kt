@file:JvmName("RegionExtensionsKt")

package axis.androidtv.sdk.app.utils

/**
 * Create [RegionCode] from string
 *
 * @receiver String? - region code
 * @return RegionCode - never null
 */
fun String?.getAsRegionEnum(): RegionCode {
    // Null receiver maps to OTHER rather than throwing.
    return this?.let { RegionCode.fromCode(it) } ?: RegionCode.OTHER
}
