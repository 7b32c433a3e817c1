/*
 * Holds no state of its own and forwards every call unchanged. All schedules therefore report to
 * the same listener and move to the same time together.
 */
package com.bitmovin.player.core.injection

/**
 * Several schedules driven as one: every call goes to each schedule, in list order.
 */
internal class CompositeSchedule<T>(private val schedules: List<ScheduleSource<T>>) : CueDispatcher<T> {

    override fun setListener(listener: ((time: Long, data: T) -> Unit)?) {
        schedules.forEach { it.setListener(listener) }
    }

    /**
     * An exception from one schedule ends the loop, so the schedules after it in the list miss
     * that call.
     */
    override fun advanceTo(time: Long) {
        schedules.forEach { it.advanceTo(time) }
    }

    override fun seekTo(to: Long) {
        schedules.forEach { it.seekTo(to) }
    }

    override fun reset() {
        schedules.forEach { it.reset() }
    }

    override fun disable() {
        schedules.forEach { it.disable() }
    }

    override fun enable() {
        schedules.forEach { it.enable() }
    }
}
