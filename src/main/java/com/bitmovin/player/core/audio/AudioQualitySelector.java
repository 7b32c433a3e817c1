/*
 * Turns the audio formats of a media3 track group into AudioQuality entries and supplies the
 * audio-specific hooks of the shared quality track selector. After the base class fills the
 * quality list, the selector tries to keep the earlier choice by matching bitrate and otherwise
 * selects "auto". Formats given to handleUnsupportedFormat produce a MediaFiltered warning on
 * their source. Only MIME types containing "audio" count as supported.
 */
package com.bitmovin.player.core.audio;

import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.core.cast.ConfigService;
import com.bitmovin.player.core.cast.InternalSource;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper;
import com.bitmovin.player.core.injection.MediaUtils;
import com.bitmovin.player.core.track.AbstractQualityTrackSelector;
import com.bitmovin.player.core.tracks.PlayerTrackSelector;

import javax.inject.Inject;

public class AudioQualitySelector extends AbstractQualityTrackSelector<AudioQuality> implements AudioQualityTracking {
    private AudioQuality selectedQuality;

    @Inject
    public AudioQualitySelector(PlayerEventEmitter eventEmitter,
            SourceProvider trackRegistry,
            ConfigService cast,
            ExoPlayerWrapper listener,
            PlayerTrackSelector filter,
            ExoTrackSelection.Factory options,
            Handler handler) {
        super(
            C.TRACK_TYPE_AUDIO,
            AudioQualityTracking.DEFAULT_QUALITY,
            eventEmitter,
            trackRegistry,
            cast,
            listener,
            filter,
            options,
            handler
        );
        attach();
    }

    // Selects the quality with the previous bitrate again, or automatic selection if none matches.
    private void reselectPreviousQuality() {
        // With no earlier choice, no selection is made here.
        if (selectedQuality == null) return;

        int previousBitrate = selectedQuality.getBitrate();
        selectedQuality = null;

        for (AudioQuality newQuality : qualities) {
            // Matches on bitrate only, not on id. With a previous bitrate of 128000 and new
            // qualities of 64000 and 128000, the second quality's id is selected, and the first
            // match ends the loop.
            if (MediaUtils.areEqualNullable(newQuality.getBitrate(), previousBitrate)) {
                selectQuality(newQuality.getId());
                return;
            }
        }

        // Reached only when no new quality has the earlier bitrate.
        selectQuality("auto");
    }

    @Override
    protected AudioQuality createQuality(Format format) {
        // Integer division truncates: 128000 gives "128kbps", 127999 gives "127kbps", and media3's
        // unset value of -1 gives "0kbps".
        String label = format.bitrate / 1000 + "kbps";
        // A format without an id gets one from generateId, so every quality still has an id that
        // can be selected.
        String id = format.id != null ? format.id : AbstractQualityTrackSelector.generateId();

        return new AudioQuality(id, label, format.bitrate, format.codecs);
    }

    @Override
    protected void onQualityChanged(AudioQuality oldQuality, AudioQuality newQuality) {

    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected void populateQualities(TrackGroup trackGroup) {
        super.populateQualities(trackGroup);
        // Must run after super.populateQualities, because the bitrate match reads the newly filled
        // qualities list.
        reselectPreviousQuality();
    }

    @Override
    protected void handleUnsupportedFormat(InternalSource source, Format format) {
        // Without a source there is nowhere to report, so the format is dropped without a warning.
        if (source == null) return;

        SourceEvent.Warning warning = new SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                "The audio quality with ID " + format.id + ", language " + format.language
                        + ", codecs " + format.codecs + " and bitrate " + format.bitrate
                        + " was filtered out of the playback session");

        source.getEventReporter().report(warning);
    }

    @Override
    protected boolean isSupportedMimeType(String mimeType) {
        // Substring match: "audio/mp4a-latm" passes, while null and "video/avc" fail.
        return mimeType != null && mimeType.contains("audio");
    }

    @Override
    protected AudioQuality withLanguage(AudioQuality quality, String newLanguage) {
        // Same rebuild as in AudioQualityObserver: the id, bitrate and codec are kept and the
        // given string goes second.
        return new AudioQuality(
                quality.getId(),
                newLanguage,
                quality.getBitrate(),
                quality.getCodec()
        );
    }

    @Override
    protected String resolveLabel(String language) {
        // Returns null for every language.
        return null;
    }
}
