/*
 * metadata is fixed per source, while customData is a var and can be reassigned during playback.
 */
package com.bitmovin.player.api.analytics

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata

/** The analytics metadata of a source; its custom data can be changed at any time. */
interface SourceAnalyticsApi {
    val metadata: SourceMetadata

    var customData: CustomData
}
