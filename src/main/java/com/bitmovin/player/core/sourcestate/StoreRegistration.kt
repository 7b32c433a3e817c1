/*
 * Map key for registered reducers; data class equality compares both class and id.
 */
package com.bitmovin.player.core.sourcestate

import kotlin.reflect.KClass

internal data class StoreRegistration(
    val stateClass: KClass<out Reducer<*>>,
    val storeId: String?,
)
