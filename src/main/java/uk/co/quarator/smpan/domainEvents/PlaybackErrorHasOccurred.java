/*
 * An immutable event whose public field holds the media position from which playback is to resume
 * after the failure.
 */
package uk.co.quarator.smpan.domainEvents;

import uk.co.quarator.smpan.playercontroller.media.MediaPosition;

/**
 * The decoder failed during playback; playback should resume from the given position.
 */
public final class PlaybackErrorHasOccurred {
    public final MediaPosition mediaPosition;

    public PlaybackErrorHasOccurred(MediaPosition mediaPosition) {
        this.mediaPosition = mediaPosition;
    }
}
