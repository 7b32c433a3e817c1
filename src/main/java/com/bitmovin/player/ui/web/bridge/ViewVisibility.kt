/*
 * Changes a view's visibility by posting the change to the view, skipping the post when the view
 * is already in the target state.
 */
@file:JvmName("ViewVisibility")

package com.bitmovin.player.ui.web.bridge

import android.view.View

fun View.show() = postSetVisible()

fun View.hide() = postSetInvisible()

private fun View.postSetInvisible() {
    // This check reads the current state at call time, so two quick opposite calls both post, and
    // the later post wins.
    if (visibility != View.INVISIBLE) {
        post { visibility = View.INVISIBLE }
    }
}

private fun View.postSetVisible() {
    if (visibility != View.VISIBLE) {
        post { visibility = View.VISIBLE }
    }
}
