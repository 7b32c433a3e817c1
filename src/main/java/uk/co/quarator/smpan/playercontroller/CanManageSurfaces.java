/*
 * Lets a player attach video output surfaces and subtitle holders, and detach them again.
 */
package uk.co.quarator.smpan.playercontroller;

import android.view.Surface;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

public interface CanManageSurfaces {
    void attachSurface(Surface surface);

    void attachSubtitlesToHolder(SubtitlesHolder subtitlesHolder);

    void detachSurface(Surface surface);

    void detachSubtitlesFromHolder(SubtitlesHolder subtitlesHolder);
}
