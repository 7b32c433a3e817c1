/*
 * Subscriber interface fixed to the general Event type, with no additions.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.Event

internal interface PlayerEventEmitter : EventSubscriber<Event>
