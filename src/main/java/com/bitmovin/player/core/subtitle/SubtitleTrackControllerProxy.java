/*
 * Forwards cue enter and exit calls to a replaceable SubtitleTrackController. Calls are dropped
 * until setDelegate is given a non-null controller, and also whenever the cue is null.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;

public class SubtitleTrackControllerProxy implements SubtitleTrackController {

    /**
     * Not final so setDelegate can swap or clear the target at any time.
     */
    private SubtitleTrackController delegate;

    public void setDelegate(SubtitleTrackController subtitleTrackController) {
        this.delegate = subtitleTrackController;
    }

    @Override
    public void cueEnter(Cue cue) {
        if (delegate != null && cue != null) {
            delegate.cueEnter(cue);
        }
    }

    @Override
    public void cueExit(Cue cue) {
        if (delegate != null && cue != null) {
            delegate.cueExit(cue);
        }
    }
}
