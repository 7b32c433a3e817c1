/*
 * Keeps view-attachable observers; each addition builds a new list and reassigns the property.
 */
package com.bitmovin.player.core.ads

internal interface AdObservable {
    var observers: List<AdViewAttachable>

    fun addObserver(observer: AdViewAttachable) {
        observers += observer
    }
}
