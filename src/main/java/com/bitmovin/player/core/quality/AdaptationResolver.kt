/*
 * Helpers for timestamp lists: average gap between consecutive values, and trimming a mutable
 * collection from its front while a predicate holds.
 */
package com.bitmovin.player.core.quality

internal fun List<Long>.averageInterval(): Float {
    return this.averageOfDifferences()
}

// Removes leading elements as long as the predicate holds
private fun <T> MutableIterable<T>.removeWhileTrue(predicate: (T) -> Boolean): Boolean {
    val iterator = iterator()
    var removedOnce = false
    while (iterator.hasNext() && predicate(iterator.next())) {
        iterator.remove()
        removedOnce = true
    }
    return removedOnce
}

internal fun <T> MutableIterable<T>.removeWhile(predicate: (T) -> Boolean) =
    removeWhileTrue(predicate)

private fun List<Long>.averageOfDifferences(): Float {
    // With fewer than two elements there are no pairs, so average() yields NaN.
    return this.zipWithNext { p, c -> c - p }.average().toFloat()
}
