/*
 * Declares a disposable cue handler and the shared anchor defaults: Middle for a cue's position
 * and End for its line.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.base.internal.Disposable

/**
 * Turns the player's cue updates into cue events; the defaults place cues that carry no position
 * or line of their own.
 */
internal interface CueHandler : Disposable {
    companion object {
        val DEFAULT_CUE_POSITION_ANCHOR = Cue.AnchorType.Middle
        val DEFAULT_CUE_LINE_ANCHOR = Cue.AnchorType.End
    }
}
