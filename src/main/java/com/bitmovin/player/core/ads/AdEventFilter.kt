/*
 * Sorts event classes by whether they are one of four main playback events, and picks an ad item's
 * source type.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import kotlin.reflect.KClass

private val playbackEvents = listOf(
    PlayerEvent.Play::class,
    PlayerEvent.Playing::class,
    PlayerEvent.Paused::class,
    PlayerEvent.TimeChanged::class,
)

/**
 * True for every event class except Play, Playing, Paused and TimeChanged.
 */
internal fun filterOutPlaybackEvents(eventClass: KClass<out Event>) = isNotPlaybackEvent(eventClass)

private fun isNotPlaybackEvent(eventClass: KClass<out Event>) = !playbackEvents.contains(eventClass)

/**
 * Only the first source counts, and an ad with no sources reports Unknown.
 */
fun AdItem.getSourceType(): AdSourceType =
    if (sources.isEmpty()) AdSourceType.Unknown else sources[0].type
