/*
 * Declares the operations on an offline DRM license: query its remaining duration, remove keys,
 * release the license, and release the handle.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.offline.DrmLicenseInformation

internal interface DrmLicenseHandle {
    fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation?
    fun removeKeys(deleteKeyIfNoContentIsDownloaded: Boolean)
    fun releaseLicense()
    fun release()
}
