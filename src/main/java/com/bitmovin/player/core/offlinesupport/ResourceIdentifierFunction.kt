package com.bitmovin.player.core.offlinesupport

import androidx.media3.datasource.DataSpec
import com.bitmovin.player.api.offline.ResourceIdentifierCallback

/** The cache key of a request: what [callback] gives for the request's URL. */
internal fun toFunction(callback: ResourceIdentifierCallback): (DataSpec) -> String =
    { dataSpec -> callback.resourceIdentifier(dataSpec.uri.toString()) }
