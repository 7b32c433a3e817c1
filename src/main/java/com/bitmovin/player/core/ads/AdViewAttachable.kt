/*
 * Implemented by ad components that place their output into a view container, which may be null.
 */
package com.bitmovin.player.core.ads

import android.view.ViewGroup

internal interface AdViewAttachable {
    fun attachView(viewGroup: ViewGroup?)
}
