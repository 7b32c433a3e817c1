/*
 * getExtensionPoint is a plain cast: the Source must implement SourceExtensionPoint, or a
 * ClassCastException is thrown. Through it, plugins reach the source's internal emitter.
 */
package com.bitmovin.player.core.internal

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.ExtensionPoint

/** A source's extension point; its plugins listen to the source's events. */
internal interface SourceExtensionPoint : ExtensionPoint {
    val eventEmitter: InternalEventEmitter<SourceEvent>
}

/** The extension point of this source. */
internal fun Source.getExtensionPoint(): SourceExtensionPoint = this as SourceExtensionPoint
