/*
 * Builds standalone coroutine scopes from a dispatcher plus a fresh SupervisorJob, so one failing
 * child does not cancel the others.
 */
package com.bitmovin.player.base.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

fun createScope(dispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
    return buildScope(dispatcher, name)
}

private fun buildScope(dispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
    val context = dispatcher + SupervisorJob()
    // A null name leaves the context without a CoroutineName element.
    return CoroutineScope(if (name != null) context + CoroutineName(name) else context)
}
