/*
 * Signals a second registration of a state reducer under the same ID.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.sourcestate.Reducer

internal class StateAlreadyRegisteredException(
    state: Reducer<*>,
    id: String?
) : RuntimeException("A state for ${state::class.simpleName} with ID $id is already registered.")
