package com.bitmovin.player.api.live

/**
 * A time server the player synchronizes its clock with: [source] is the URL of a resource whose
 * body is the current time (an ISO 8601 / xs:dateTime value or milliseconds since the epoch).
 */
data class SynchronizationConfigEntry(val source: String)
