/*
 * Decorator that wraps another Decoder and sends a log message to the Logger before delegating
 * each command, so a log entry exists even if the wrapped call then throws. Every log message is
 * built from the wrapped decoder rather than this wrapper. Rate changes and listener registrations
 * pass straight through without logging, and both queries log on every call before returning the
 * wrapped result unchanged.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.logging.Logger;

/**
 * Logs each command before passing it to the wrapped decoder.
 */
final class DecoderLoggerImpl implements Decoder {
    /**
     * The real decoder; every call ends up here, and it is what each log message describes.
     */
    private final Decoder decoder;
    private final Logger logger;

    DecoderLoggerImpl(Decoder decoder, Logger logger) {
        this.decoder = decoder;
        this.logger = logger;
    }

    @Override
    public void loadFromUri(DecoderResolvedContentUrl decoderContentUrl) {
        // The message carries only the decoder, not the URL being loaded.
        logger.log(new DecoderLoadLogMessage(decoder));
        decoder.loadFromUri(decoderContentUrl);
    }

    @Override
    public void cancelLoad() {
        logger.log(new DecoderCancelLoadLogMessage(decoder));
        decoder.cancelLoad();
    }

    @Override
    public void play() {
        logger.log(new DecoderPlayingLogMessage(decoder));
        decoder.play();
    }

    @Override
    public void pause() {
        logger.log(new DecoderPauseLogMessage(decoder));
        decoder.pause();
    }

    @Override
    public void stop() {
        logger.log(new DecoderStopLogMessage(decoder));
        decoder.stop();
    }

    @Override
    public void release() {
        logger.log(new DecoderReleaseLogMessage(decoder));
        decoder.release();
    }

    @Override
    public void seekTo(long milliseconds) {
        // Seeking is the only command whose target value goes into the log message.
        logger.log(new DecoderSeekLogMessage(decoder, milliseconds));
        decoder.seekTo(milliseconds);
    }

    @Override
    public void setVolume(float volume) {
        // The message records that volume was set but not the level.
        logger.log(new DecoderSetVolumeLogMessage(decoder));
        decoder.setVolume(volume);
    }

    @Override
    public void setPlaybackRate(float rate) {
        // Delegated without a log message.
        decoder.setPlaybackRate(rate);
    }

    @Override
    public void attachSurface(Surface surface) {
        logger.log(new DecoderAttachSurfaceLogMessage(decoder));
        decoder.attachSurface(surface);
    }

    @Override
    public void detachSurface() {
        logger.log(new DecoderDetachSurfaceLogMessage(decoder));
        decoder.detachSurface();
    }

    @Override
    public void attachSubtitlesToHolder(ViewGroup subtitlesHolder) {
        logger.log(new DecoderAttachSubsToHolderLogMessage(decoder));
        decoder.attachSubtitlesToHolder(subtitlesHolder);
    }

    @Override
    public void detachSubtitlesFromHolder() {
        logger.log(new DecoderDetachSubsFromHolderLogMessage(decoder));
        decoder.detachSubtitlesFromHolder();
    }

    @Override
    public SubtitlesAvailability getSubtitlesAvailability() {
        // Queries log too, so a frequently polled query produces one log entry per poll.
        logger.log(new DecoderSubAvailabilityLogMessage(decoder));
        return decoder.getSubtitlesAvailability();
    }

    @Override
    public DecoderMediaProgress getMediaProgress() {
        logger.log(new DecoderGetMediaProgressLogMessage(decoder));
        return decoder.getMediaProgress();
    }

    @Override
    public void addDecoderListener(DecoderListener decoderListener) {
        // Listeners go to the wrapped decoder directly, so it calls them itself and this wrapper
        // never sees the callbacks.
        decoder.addDecoderListener(decoderListener);
    }

    @Override
    public void addLoadingErrorListener(LoadingErrorListener loadingErrorListener) {
        decoder.addLoadingErrorListener(loadingErrorListener);
    }

    @Override
    public void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener) {
        decoder.addMediaEncodingMetadataListener(mediaEncodingMetadataListener);
    }
}
