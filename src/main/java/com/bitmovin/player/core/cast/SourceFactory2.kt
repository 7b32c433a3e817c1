/*
 * Creates sources with a unique id and an event emitter bound to the main looper, and provides the
 * shared failure for a source used while not attached to a player.
 */
package com.bitmovin.player.core.cast

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.SourceEventEmitter2
import java.util.UUID

internal fun createSource(sourceConfig: SourceConfig): Source {
    // The random UUID keeps ids distinct when the same URL is loaded more than once.
    val sourceId = "${sourceConfig.url}-${UUID.randomUUID()}"
    val eventEmitter = SourceEventEmitter2(Handler(Looper.getMainLooper()))
    val source = SourceImpl(sourceId, sourceConfig, eventEmitter)
    // The emitter and the source reference each other, so the emitter receives its source only
    // after the source is built.
    eventEmitter.setSource(source)

    return source
}

internal fun throwNotAttached(): Nothing {
    return failNotAttached()
}

private fun failNotAttached(): Nothing {
    throw IllegalStateException("The source is not attached to any player")
}
