/*
 * The values overlap OfflineErrorCode's (3000, 3100), so a value alone doesn't tell an error from
 * a warning.
 */
package com.bitmovin.player.api.deficiency

/** Warnings of offline content (3000–3999). */
enum class OfflineWarningCode(override val value: Int) : WarningCode {
    General(3000),
    DrmLicenseReleaseFailed(3100),
}
