package com.bitmovin.player.core.injection

internal fun <T> TimedItem<T>.isActiveAt(time: Long): Boolean {
    return covers(this, time)
}

private fun <T> insertSorted(list: MutableList<TimedItem<T>>, element: TimedItem<T>) {
    // Equal start times insert at the found index, keeping the list sorted by start time.
    when (val index = list.binarySearch(element, compareBy { it.startTime })) {
        in 0..Int.MAX_VALUE -> list.add(index, element)
        else -> list.add(-index - 1, element)
    }
}

internal fun <T> MutableList<TimedItem<T>>.addSorted(timedItem: TimedItem<T>) {
    insertSorted(this, timedItem)
}

internal fun <T> List<TimedItem<T>>.getItemsInRange(lastTime: Long, endTime: Long): List<TimedItem<T>> {
    return filterItemsInRange(lastTime, endTime)
}

private fun <T> covers(item: TimedItem<T>, time: Long): Boolean {
    // Start is exclusive and end inclusive: an item from 1000 to 1500 covers 1001 through 1500.
    return time in (item.startTime + 1)..item.endTime
}

/**
 * Returns the items of a list sorted by start time whose start time lies between lastTime and endTime,
 * lastTime exclusive and endTime inclusive.
 */
private fun <E> List<TimedItem<E>>.filterItemsInRange(lastTime: Long, endTime: Long): List<TimedItem<E>> {
    // Relies on the list being sorted by start time; otherwise dropWhile and takeWhile miss items.
    return dropWhile { it.startTime <= lastTime }
        .takeWhile { it.startTime <= endTime }
}
