/*
 * Common base of PlayerEvent, SourceEvent and OfflineEvent.
 */
package com.bitmovin.player.api.event

/**
 * Base of every event a player or a source emits; the timestamp is taken when the event is made.
 */
abstract class Event {
    /**
     * Milliseconds since the Unix epoch; a var, so it can be overwritten.
     */
    var timestamp: Long = System.currentTimeMillis()
}
