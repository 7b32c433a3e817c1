package com.bitmovin.player.api.offline

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import java.io.File

/**
 * A source whose media is (or is being) downloaded into [cacheDirectory]. With
 * [isRestrictToOffline] only the downloaded tracks are played.
 */
class OfflineSourceConfig @JvmOverloads constructor(
    url: String,
    type: SourceType,
    val cacheDirectory: File,
    var isRestrictToOffline: Boolean = true,
    var resourceIdentifierCallback: ResourceIdentifierCallback? = null,
) : SourceConfig(url, type)
