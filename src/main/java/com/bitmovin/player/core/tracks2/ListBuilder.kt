package com.bitmovin.player.core.tracks2

import androidx.media3.common.util.Consumer

/**
 * Creates a [List] by handing [block] a [Consumer] that appends every accepted element to it.
 */
internal fun <T> buildList(block: Consumer<T>.() -> Unit): List<T> {
    // Elements appear in the order the consumer accepts them; the result is read-only.
    return kotlin.collections.buildList<T> {
        block(Consumer { add(it) })
    }
}
