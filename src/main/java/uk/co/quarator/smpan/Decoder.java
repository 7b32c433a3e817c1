/*
 * Declares the operations a player drives one media decoder through: loading a resolved URL,
 * transport controls, rate and volume, wiring a video surface and subtitles holder, and reading
 * progress. Results come back asynchronously through three listener kinds rather than as return
 * values, except for subtitle availability and progress, which are read on demand.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

/**
 * Plays one piece of content at a time; state changes come back through the listeners.
 */
public interface Decoder {
    void loadFromUri(DecoderResolvedContentUrl decoderContentUrl);

    void cancelLoad();

    void play();

    void pause();

    void stop();

    void release();

    /**
     * Takes milliseconds on the same timeline that getMediaProgress reports.
     */
    void seekTo(long milliseconds);

    void setVolume(float volume);

    void setPlaybackRate(float rate);

    void attachSurface(Surface surface);

    void detachSurface();

    void attachSubtitlesToHolder(ViewGroup subtitlesHolder);

    void detachSubtitlesFromHolder();

    SubtitlesAvailability getSubtitlesAvailability();

    DecoderMediaProgress getMediaProgress();

    void addDecoderListener(DecoderListener decoderListener);

    void addLoadingErrorListener(LoadingErrorListener loadingErrorListener);

    void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener);
}
