package com.bitmovin.player.api.event.data

/** What a successful licence validation hands on. */
data class LicenseData(val analytics: AnalyticsLicenseData)

/** The analytics licence key the licence server returned, if any. */
data class AnalyticsLicenseData(val key: String?)
