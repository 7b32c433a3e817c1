/*
 * Keeps one player view for the ad player for the handler's whole lifetime and moves it between
 * containers. Construction attaches it at once; dispose takes it out and unbinds the player.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.PlayerView
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.player.VideoAdPlayer

/**
 * Holds the view the ad player's video is shown in and keeps it inside the current ad view group:
 * attaching another group moves the view there, a null group takes it out.
 */
internal class AdViewHandler(
    context: Context,
    player: VideoAdPlayer,
    viewGroup: ViewGroup?,
) : AdViewAttachable, Disposable {
    private val adView = PlayerView(context, player)

    init {
        attachView(viewGroup)
    }

    /**
     * The view is first removed from its current parent, because Android refuses to add a view
     * that already has one. Attaching the same group again re-adds the view as its last child.
     */
    override fun attachView(viewGroup: ViewGroup?) {
        (adView.parent as? ViewGroup)?.removeView(adView)
        viewGroup?.addView(
            adView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    override fun dispose() {
        (adView.parent as? ViewGroup)?.removeView(adView)
        // Clears the view's player so the detached view keeps no reference to the ad player.
        adView.player = null
    }
}
