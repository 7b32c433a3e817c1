/*
 * Guards against attaching a source that is already attached to a player by throwing
 * IllegalStateException.
 */
package com.bitmovin.player.core.cast

internal fun InternalSource.ensureDetached() {
    ensureNotAttached()
}

private fun InternalSource.ensureNotAttached() {
    check(!isAttachedToPlayer) { "The source is already attached to a player" }
}
