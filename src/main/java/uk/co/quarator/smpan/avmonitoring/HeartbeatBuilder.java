/*
 * Caches the latest playback context and turns a snapshot of it into one of five heartbeat kinds
 * on demand. The context comes from the event bus and the player: media metadata, component
 * metadata, progress, resolved content supplier, transfer format, and audio and video encoding
 * data. The consumers only overwrite fields, and the make methods read those fields at call time,
 * so a heartbeat reflects whichever events arrived last. Every make method dereferences
 * mediaMetadata and componentMetadata, so both events must have been published before any
 * heartbeat is built.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.media.model.ComponentMetadata;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.media.resolution.CDNFailoverHasOccurredEvent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolvedEvent;
import uk.co.quarator.smpan.playercontroller.media.AudioMediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

class HeartbeatBuilder {

    private MediaMetadata mediaMetadata;
    private ComponentMetadata componentMetadata;
    private MediaProgress mediaProgress;
    private ResolvedContentSupplier contentSupplier;
    private ResolvedTransferFormat transferFormat;

    /**
     * Both encoding fields start at a zero bitrate so totalBitrate can sum them before any
     * encoding event arrives; without these defaults it would dereference null.
     */
    private VideoMediaEncodingMetadata videoMediaEncodingMetadata = new VideoMediaEncodingMetadata(new MediaBitrate(0), 0.0f);
    private AudioMediaEncodingMetadata audioMediaEncodingMetadata = new AudioMediaEncodingMetadata(new MediaBitrate(0));

    private final EventBus.Consumer<MediaMetadata> mediaMetadataConsumer = mediaMetadata -> this.mediaMetadata = mediaMetadata;

    /**
     * Takes both the supplier and the transfer format from the active connection of a
     * MediaResolvedEvent, despite the lambda parameter's name.
     */
    private final EventBus.Consumer<MediaResolvedEvent> mediaResolvedEventConsumer = mediaConnectingEvent -> {
        this.contentSupplier = mediaConnectingEvent.activeConnection.contentSupplier;
        this.transferFormat = mediaConnectingEvent.activeConnection.transferFormat;
    };

    /**
     * A new load clears only the supplier; the transfer format of the previous media stays until
     * the next MediaResolvedEvent replaces it.
     */
    private final EventBus.Consumer<LoadInvokedEvent> loadingEventConsumer = loadingEvent -> {
        this.contentSupplier = null;
    };

    /**
     * On CDN failover only the supplier is replaced; the transfer format from the last resolution
     * is kept.
     */
    private final EventBus.Consumer<CDNFailoverHasOccurredEvent> cdnFailoverHasOccurredConsumer = cdnFailoverHasOccurredEvent -> {
        this.contentSupplier = cdnFailoverHasOccurredEvent.activeConnection.contentSupplier;
    };

    private final EventBus.Consumer<VideoMediaEncodingMetadata> mediaEncodingMetadataConsumer = videoMediaEncodingMetadata -> this.videoMediaEncodingMetadata = videoMediaEncodingMetadata;

    private final EventBus.Consumer<AudioMediaEncodingMetadata> audioMediaEncodingMetadataConsumer = audioMediaEncodingMetadata -> this.audioMediaEncodingMetadata = audioMediaEncodingMetadata;

    private final EventBus.Consumer<ComponentMetadata> componentMetadataConsumer = componentMetadata -> this.componentMetadata = componentMetadata;

    /**
     * Neither smp nor eventBus is stored; after construction the builder is fed purely through the
     * seven bus consumers and the one progress listener registered here.
     */
    HeartbeatBuilder(final SMP smp, EventBus eventBus) {
        eventBus.register(ComponentMetadata.class,  componentMetadataConsumer);
        eventBus.register(MediaMetadata.class, mediaMetadataConsumer);
        eventBus.register(MediaResolvedEvent.class, mediaResolvedEventConsumer);
        eventBus.register(CDNFailoverHasOccurredEvent.class, cdnFailoverHasOccurredConsumer);
        eventBus.register(VideoMediaEncodingMetadata.class, mediaEncodingMetadataConsumer);
        eventBus.register(AudioMediaEncodingMetadata.class, audioMediaEncodingMetadataConsumer);
        eventBus.register(LoadInvokedEvent.class, loadingEventConsumer);

        // Progress comes from the player's listener rather than the bus, and stays null until the
        // first callback, so an early heartbeat carries null progress.
        smp.addProgressListener(mediaProgress -> HeartbeatBuilder.this.mediaProgress = mediaProgress);
    }

    /**
     * Sums the two int bitrates. For example, 128000 audio plus 2000000 video gives 2128000, and
     * the result is 0 while neither encoding event has arrived.
     */
    private MediaBitrate totalBitrate() {
        int audioBitrate = audioMediaEncodingMetadata.mediaBitrate().getBitrate();
        int videoBitrate = videoMediaEncodingMetadata.mediaBitrate().getBitrate();
        int totalBitrate = audioBitrate + videoBitrate;

        return new MediaBitrate(totalBitrate);
    }

    /**
     * All five make methods pass identical arguments in the same order; only the concrete
     * HeartBeat subclass differs, which is how receivers tell the kinds apart.
     */
    HeartBeat makeInitialHeartbeat(){
        return new InitialHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate(),
                decoderLibraryName(),
                decoderLibraryVersion()
        );
    }

    HeartBeat makeRecurringHeartbeat() {
        return new RecurringHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate(),
                decoderLibraryName(),
                decoderLibraryVersion()
        );
    }

    HeartBeat makeEndedHeartbeat() {
        return new EndedHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate(),
                decoderLibraryName(),
                decoderLibraryVersion()
        );
    }

    /**
     * Used for loading errors, which are wired up in TelemetryManager.
     */
    HeartBeat makeErroredHeartbeat(){
        return new ErrorHeartbeat(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate(),
                decoderLibraryName(),
                decoderLibraryVersion()
        );
    }

    /**
     * Used by PlaySuccessStatHandler when playback commences.
     */
    HeartBeat makePlaySuccess() {
        return new PlaySuccess(mediaMetadata.getMediaContentIdentified(),
                mediaMetadata.getMediaAvType(),
                mediaMetadata.getMediaType(),
                mediaProgress,
                contentSupplier,
                transferFormat,
                totalBitrate(),
                decoderLibraryName(),
                decoderLibraryVersion()
        );
    }

    /**
     * Requires a ComponentMetadata event to have arrived, since componentMetadata starts out null.
     */
    private DecoderLibraryName decoderLibraryName(){
       return componentMetadata.getDecoderLibraryName();
    }

    private DecoderLibraryVersion decoderLibraryVersion(){
        return componentMetadata.getDecoderLibraryVersion();
    }
}
