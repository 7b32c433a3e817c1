/*
 * Maps country codes to regions; lookup ignores case, so "se" gives SWEDEN, and any unknown code
 * gives OTHER.
 */
package axis.androidtv.sdk.app.utils

enum class RegionCode(val code: String) {
    DENMARK("DK"),
    NORWAY("NO"),
    SWEDEN("SE"),
    FINLAND("FI"),
    CANADA("CA"),
    USA("US"),
    AUSTRALIA("AU"),
    OOC("OOC"),
    OTHER("");

    companion object {
        fun fromCode(code: String): RegionCode {
            return values().find { it.code.equals(code, true) } ?: OTHER
        }
    }
}
