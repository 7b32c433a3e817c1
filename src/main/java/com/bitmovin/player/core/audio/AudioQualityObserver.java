/*
 * Tracks the available audio qualities and the current one from cast messages. One listener
 * replaces the quality list. The other updates currentQuality and emits
 * SourceEvent.AudioQualityChanged. Both are registered during construction and removed in dispose,
 * before the base class tears down.
 */
package com.bitmovin.player.core.audio;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.core.cast.SourceProvider;
import com.bitmovin.player.core.events.PlayerEventEmitter;
import com.bitmovin.player.core.events.PrivateEventListener;
import com.bitmovin.player.core.chromecast.CastMessagingService;
import com.bitmovin.player.core.track.AbstractQualityService;
import com.bitmovin.player.event.PrivateCastEvent;

import javax.inject.Inject;

public class AudioQualityObserver extends AbstractQualityService<AudioQuality> implements AudioQualityListener {
    private final PrivateEventListener<PrivateCastEvent.GetAvailableAudioQualities> availableQualitiesListener = qualities -> updateQualities(qualities.getAudioQualities());
    private final PrivateEventListener<PrivateCastEvent.RemoteAudioQualityChanged> remoteQualityChangedListener = changed -> {
        // A null target id means there is no change to apply, so the event is dropped.
        if (changed.getTargetQualityId() == null) {
            return;
        }

        AudioQuality targetQuality = findQualityById(changed.getTargetQualityId());
        AudioQuality sourceQuality = findQualityById(changed.getSourceQualityId());

        // A target not found in the list, or one that is the same object as the source, emits
        // nothing. If only the source lookup yields null, the event still fires, with null as the
        // old quality.
        if (targetQuality == null || targetQuality == sourceQuality) {
            return;
        }

        currentQuality = targetQuality;

        eventEmitter.emit(new SourceEvent.AudioQualityChanged(sourceQuality, targetQuality));
    };

    @Inject
    public AudioQualityObserver(CastMessagingService cast,
            PlayerEventEmitter eventEmitter,
            SourceProvider trackRegistry) {
        super(AudioQualityTracking.DEFAULT_QUALITY, cast, eventEmitter, trackRegistry);
        // Field initializers run after super(...) returns, so both listener fields are already set
        // when registerListeners runs here.
        registerListeners();
    }

    @Override
    public void dispose() {
        listenerHub.removeListener(availableQualitiesListener);
        listenerHub.removeListener(remoteQualityChangedListener);
        super.dispose();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        listenerHub.listenFor(PrivateCastEvent.GetAvailableAudioQualities.class, availableQualitiesListener);
        listenerHub.listenFor(PrivateCastEvent.RemoteAudioQualityChanged.class, remoteQualityChangedListener);
    }

    @Override
    public AudioQuality getPlaybackAudioData() {
        // Returns null until a playerState is present.
        return playerState != null ? playerState.getPlaybackAudioData() : null;
    }

    @Override
    protected AudioQuality withLabel(AudioQuality quality, String newLanguage) {
        // Keeps the id, bitrate and codec, and puts the given string in the second constructor
        // slot.
        return new AudioQuality(
                quality.getId(),
                newLanguage,
                quality.getBitrate(),
                quality.getCodec()
        );
    }
}
