/*
 * Signals a lookup for a state reducer class and ID that has no registration.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.sourcestate.Reducer
import kotlin.reflect.KClass

internal class StateNotFoundException(
    stateClass: KClass<out Reducer<*>>,
    id: String?
) : RuntimeException("No state for ${stateClass.simpleName} with ID $id is registered.")
