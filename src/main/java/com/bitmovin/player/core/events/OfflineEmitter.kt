/*
 * Subscriber interface fixed to offline events, with no added members.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.event.OfflineEvent

internal interface OfflineEmitter : EventSubscriber<OfflineEvent>
