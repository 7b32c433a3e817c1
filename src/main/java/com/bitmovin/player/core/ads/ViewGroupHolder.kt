/*
 * Holds an optional view group and reports each assignment to viewGroupChangeListener with the old
 * and new values.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ViewGroupHolder(viewGroup: ViewGroup?) {
    var viewGroupChangeListener: ((previous: ViewGroup?, new: ViewGroup?) -> Unit)? = null

    /**
     * ObservableProperty calls afterChange on every set, even when the same value is set again,
     * but the constructor's initial value triggers no call.
     */
    private val viewGroupDelegate = ViewGroupObservableProperty(viewGroup, this)
    var viewGroup by viewGroupDelegate

    private class ViewGroupObservableProperty(
        initialValue: ViewGroup?,
        private val holder: ViewGroupHolder,
    ) : ObservableProperty<ViewGroup?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ViewGroup?, newValue: ViewGroup?) {
            holder.viewGroupChangeListener?.invoke(oldValue, newValue)
        }
    }
}
