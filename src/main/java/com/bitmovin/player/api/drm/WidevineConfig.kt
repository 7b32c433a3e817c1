/*
 * Passes C.WIDEVINE_UUID to DrmConfig, so the caller chooses only the licence url and the optional
 * security level.
 */
package com.bitmovin.player.api.drm

import androidx.media3.common.C

/**
 * Widevine settings; [preferredSecurityLevel] ("L1" or "L3") asks the device's CDM for that level
 * when set.
 */
class WidevineConfig(licenseUrl: String?) : DrmConfig(licenseUrl, C.WIDEVINE_UUID) {
    var preferredSecurityLevel: String? = null
}
