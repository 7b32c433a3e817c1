/*
 * Publishes AdEvent2 values through a shared flow and must be disposable.
 */
package com.bitmovin.player.core.tracking2

import com.bitmovin.player.base.internal.Disposable
import kotlinx.coroutines.flow.SharedFlow

internal interface AdEventSource : Disposable {
    val events: SharedFlow<AdEvent2>
}
