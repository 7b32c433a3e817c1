/*
 * Checks, ignoring case, whether a string is the literal "auto".
 */
package com.bitmovin.player.core.track

internal fun String.isAuto(): Boolean {
    return isAutoImpl()
}

private fun String.isAutoImpl(): Boolean {
    return this.equals("auto", ignoreCase = true)
}
