/*
 * Subscriber interface fixed to source events, with no added members.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.SourceEvent

internal interface SourceEmitter : EventSubscriber<SourceEvent>
