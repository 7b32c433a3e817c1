/*
 * Keeps timed items sorted by start time and calls the listener for items whose start is passed
 * while moving forward, or that become active through a seek. lastTime holds the previous
 * position, and -1 means unknown. disable sets the enabled field to true, which makes advanceTo
 * and seekTo only record the time until enable runs. Every method except setListener and
 * getListener is synchronized, so listeners run under the lock.
 */
package com.bitmovin.player.core.injection

/**
 * Dispatches timed items to a listener as the playback time advances or jumps.
 */
internal class TimedEventDispatcher<T> : ScheduleSource<T> {

    private val items: MutableList<TimedItem<T>> = mutableListOf()
    private var lastTime: Long = -1
    private var enabled = false
    private var listener: ((time: Long, data: T) -> Unit)? = null

    override fun setListener(listener: ((time: Long, data: T) -> Unit)?) {
        this.listener = listener
    }

    fun getListener(): ((time: Long, data: T) -> Unit)? = listener

    @Synchronized
    override fun seekTo(to: Long) {
        if (!enabled) {
            // Fires items active at the target but not at lastTime. For an item spanning 1000 to
            // 3000, a seek from 500 to 2000 fires it, but one from 1500 to 2000 does not.
            val previousCues = items
                .filter { it.isActiveAt(to) && !it.isActiveAt(lastTime) }
                .toList()
            for (cue in previousCues) {
                listener?.invoke(cue.startTime, cue.data)
            }
        }
        lastTime = to
    }

    @Synchronized
    override fun advanceTo(time: Long) {
        // A backward move or an unknown previous time only records the new time. For example,
        // going from 5000 to 3000 fires nothing.
        if (enabled || lastTime == -1L || lastTime > time) {
            lastTime = time
            return
        }

        if (items.isEmpty()) {
            return
        }

        // copy objects before dispatching
        val timedItemsInRange = items.getItemsInRange(lastTime, time).toList()
        for (cue in timedItemsInRange) {
            listener?.invoke(cue.startTime, cue.data)
        }
        lastTime = time
    }

    @Synchronized
    override fun addItem(data: T, startTime: Long, duration: Long) {
        items.addSorted(TimedItem(data, startTime, duration))
    }

    @Synchronized
    override fun clear() {
        items.clear()
    }

    @Synchronized
    override fun reset() {
        lastTime = -1
    }

    @Synchronized
    override fun disable() {
        enabled = true
    }

    @Synchronized
    override fun enable() {
        enabled = false
    }
}
