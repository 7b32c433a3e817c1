/*
 * Open base for DRM settings; WidevineConfig fixes the uuid, and httpHeaders can be set after
 * construction.
 */
package com.bitmovin.player.api.drm

import java.util.UUID

/**
 * DRM settings of a source: the scheme [uuid], the licence server [licenseUrl] and the headers
 * sent with each licence request.
 */
open class DrmConfig(val licenseUrl: String?, val uuid: UUID) {
    var httpHeaders: Map<String, String>? = null
}
