/*
 * Holds a source's analytics metadata and hands it to a player's analytics collector once one is
 * set. The metadata is replaced as a whole, and writing customData copies it with the new value
 * and forwards that value to any collector. Setting internalCollector first gives the collector
 * the current metadata. On the source's Load event, if no collector is set but the metadata
 * differs from a default SourceMetadata(), the plugin emits an IncorrectApiUsage warning on the
 * same emitter.
 */
package com.bitmovin.player.analytics.plugin

import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.Plugin
import com.bitmovin.player.core.internal.InternalEventEmitter

public class SourceAnalyticsPlugin internal constructor(
    private val source: Source,
    sourceMetadata: SourceMetadata,
    internalEventEmitter: InternalEventEmitter<SourceEvent>,
) : Plugin, SourceAnalyticsApi {

    /**
     * The only way to change this after construction is the customData setter, which keeps the
     * collector in step.
     */
    override var metadata: SourceMetadata = sourceMetadata
        private set

    override var customData: CustomData
        get() = metadata.customData
        set(value) {
            metadata = metadata.copy(customData = value)
            collector?.setCustomData(source, value)
        }

    private var collector: PlayerAnalyticsCollector? = null

    /**
     * The [PlayerAnalyticsCollector] this source reports to, or `null` if none is set.
     * Setting a collector passes the current metadata on to it.
     */
    public var internalCollector: PlayerAnalyticsCollector?
        get() = this.collector
        internal set(value) {
            // The collector receives the metadata before it is stored; setting null just clears
            // the field without any call.
            value?.setSourceMetadata(source, metadata)
            this.collector = value
        }

    init {
        internalEventEmitter.on(SourceEvent.Load::class) {
            // This is checked at load time rather than at construction, so a collector set at any
            // point before loading suppresses the warning. A plugin built with an empty
            // SourceMetadata() stays silent until its customData is changed.
            if (internalCollector == null && metadata != SourceMetadata()) {
                internalEventEmitter.emit(
                    SourceEvent.Warning(
                        code = SourceWarningCode.IncorrectApiUsage,
                        message = "Source has analytics metadata but the player was created without " +
                            "analytics. No analytics events will be sent.",
                    ),
                )
            }
        }
    }

    /**
     * Returns this plugin as its [SourceAnalyticsApi].
     */
    public fun asSourceAnalyticsApi(): SourceAnalyticsApi = this
}
