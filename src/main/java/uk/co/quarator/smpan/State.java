/*
 * Base class for player states. Subclasses must handle each playback, decoder, activity and
 * producer event. Decoder errors, seeks, rate changes and failover do nothing unless a subclass
 * overrides them.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.PlaybackError;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

public abstract class State {

    public abstract void pauseEvent();
    public abstract void playEvent();
    public abstract void stopEvent();
    public abstract void decoderReadyEvent();
    public abstract void decoderEndedEvent();
    public abstract void errorEvent(SMPError error);

    public abstract void becomeActive();
    public abstract void resignActive();

    public abstract void bufferingEvent();
    public abstract void prepareToPlayNewContentAtPosition(MediaPosition mediaPosition);
    public void decoderError(PlaybackError playbackError) { }

    public MediaProgress getMediaProgress() {
        // Default progress for states with no media: zero start, unknown position, zero end and a
        // false flag.
        return new MediaProgress(MediaStartTime.fromMilliseconds(0l), MediaPosition.UNKNOWN, MediaEndTime.fromMilliseconds(0l), false);
    }

    public abstract void registerProducer();
    public abstract void deregisterProducer();

    @Override
    public String toString() {
        // Strips "State" from the simple class name, so StatePlaying prints as "Playing"; every
        // occurrence is removed, not just the prefix.
        return this.getClass().getSimpleName().replace("State", "");
    }

    public void seekToEvent(MediaPosition mediaPosition) {

    }

    public void setPlaybackRate(Rate rate) {

    }

    public void failoverTo(MediaPosition mediaPosition) {

    }
}
