/*
 * Single-method callback through which an ad failure is reported with its item, error code,
 * message and config.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdConfig

internal fun interface AdErrorCallback {
    fun onAdError(scheduledAdItem: ScheduledAdItem?, errorCodeNumber: Int, message: String?, config: AdConfig?)
}
