/*
 * Remembers the latest decoder, video surface and subtitles holder separately, whichever arrives
 * first. When any of them changes, it connects it to whichever of the others are already present,
 * so the order of attach calls does not matter. Detaching by surface or holder only takes effect
 * for the one currently held, so late callbacks from replaced views do nothing.
 */
package uk.co.quarator.smpan;

import android.view.Surface;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/**
 * Keeps the current video surface, subtitles holder and decoder, and connects whichever of them
 * are present whenever one of them changes.
 */
final class PlayerSurfaceManager implements CanManageSurfaces, CanManagePlayer {
    private Decoder decoder;
    private Surface surface;
    private SubtitlesHolder subtitlesHolder;

    @Override
    public void attachPlayer(Decoder decoder) {
        // Frees the previous decoder's surface and subtitles before the new decoder takes them
        // over.
        detachPlayer();
        this.decoder = decoder;
        // Attaches only what already exists; something that arrives later is attached by its own
        // method.
        if (surface != null) {
            decoder.attachSurface(surface);
        }
        if (subtitlesHolder != null) {
            decoder.attachSubtitlesToHolder(subtitlesHolder);
        }
    }

    @Override
    public void detachPlayer() {
        if (decoder != null) {
            decoder.detachSurface();
            decoder.detachSubtitlesFromHolder();
            // Surface and holder are kept, so the next decoder gets them in attachPlayer.
            decoder = null;
        }
    }

    @Override
    public void attachSurface(Surface surface) {
        // Stored even with no decoder, so a decoder attached later picks it up.
        this.surface = surface;
        if (decoder != null) {
            decoder.attachSurface(surface);
        }
    }

    @Override
    public void detachSurface(Surface surface) {
        // Identity check: if surface A is replaced by B and A's destruction is reported
        // afterwards, A no longer matches and B stays attached.
        if (this.surface == surface) {
            this.surface = null;
            if (decoder != null) {
                decoder.detachSurface();
            }
        }
    }

    @Override
    public void attachSubtitlesToHolder(SubtitlesHolder subtitlesHolder) {
        this.subtitlesHolder = subtitlesHolder;
        if (decoder != null) {
            decoder.attachSubtitlesToHolder(subtitlesHolder);
        }
    }

    @Override
    public void detachSubtitlesFromHolder(SubtitlesHolder subtitlesHolder) {
        // Same identity check as for surfaces: only the holder currently held is detached.
        if (this.subtitlesHolder == subtitlesHolder) {
            this.subtitlesHolder = null;
            if (decoder != null) {
                decoder.detachSubtitlesFromHolder();
            }
        }
    }
}
