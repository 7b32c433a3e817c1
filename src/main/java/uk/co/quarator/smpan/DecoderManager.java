/*
 * Owns the single current decoder. createDecoder obtains one from the factory. registerNewDecoder
 * releases any earlier decoder, passes the new one through the logger adapter, and wires the
 * decoder, loading-error and encoding-metadata listeners onto it. releaseDecoder stops and
 * releases the decoder and detaches the player. Encoding metadata reported by the decoder is
 * re-announced on the event bus as video or audio metadata events that carry the bitrate.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playercontroller.media.AudioMediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

class DecoderManager {
    private Decoder decoder;
    final DecoderFactory decoderFactory;
    private final EventBus eventBus;
    private final CanManagePlayer canManagePlayer;
    private final DecoderListener decoderListener;
    private LoadingErrorListener loadingErrorListener;
    private MediaEncodingMetadataListener mediaEncodingMetadataListener;
    private final DecoderLoggerAdapter decoderLoggerAdapter;

    public DecoderManager(DecoderFactory decoderFactory, EventBus eventBus, CanManagePlayer canManagePlayer,
                          DecoderListener decoderListener, LoadingErrorListener loadingErrorListener, DecoderLoggerAdapter decoderLoggerAdapter) {
        this.decoderFactory = decoderFactory;
        this.eventBus = eventBus;
        this.canManagePlayer = canManagePlayer;
        this.decoderListener = decoderListener;
        this.loadingErrorListener = loadingErrorListener;
        this.decoderLoggerAdapter = decoderLoggerAdapter;
    }

    public void createDecoder() {
        class BuiltDecoder implements DecoderFactory.DecoderResult {
            private Decoder decoder;

            @Override
            public void success(Decoder decoder) {
                this.decoder = decoder;
            }
        }
        BuiltDecoder builtDecoder = new BuiltDecoder();
        // Relies on the factory calling success before createDecoder returns; if it does not,
        // builtDecoder.decoder is still null when it is registered.
        decoderFactory.createDecoder(builtDecoder);
        registerNewDecoder(builtDecoder.decoder);
    }

    void registerNewDecoder(Decoder decoder) {
        // Replacing a decoder releases the old one but, unlike releaseDecoder, neither stops it
        // nor detaches the player.
        if (this.decoder != null)
            this.decoder.release();

        // Listeners are attached to whatever the adapter returns, which need not be the decoder
        // passed in.
        this.decoder = decoderLoggerAdapter.registerDecoder(decoder);
        this.decoder.addDecoderListener(decoderListener);
        this.decoder.addLoadingErrorListener(loadingErrorListener);

        // A new metadata listener replaces the field's previous one on every registration.
        mediaEncodingMetadataListener = new MediaEncodingMetadataListener() {
            @Override
            public void videoMediaEncodingMetadataUpdated(DecoderVideoMediaEncodingMetadata mediaEncodingMetadata) {
                // Video events carry the bitrate and the width-to-height ratio; audio events carry
                // only the bitrate.
                eventBus.announce(new VideoMediaEncodingMetadata(new MediaBitrate(mediaEncodingMetadata.getDecoderMediaBitrate().bitrate()), mediaEncodingMetadata.getWidthHeightRatio()));
            }

            @Override
            public void audioMediaEncodingMetadataUpdated(DecoderAudioMediaEncodingMetadata mediaEncodingMetadata) {
                eventBus.announce(new AudioMediaEncodingMetadata(new MediaBitrate(mediaEncodingMetadata.getDecoderMediaBitrate().bitrate())));
            }
        };
        this.decoder.addMediaEncodingMetadataListener(mediaEncodingMetadataListener);
    }

    public void releaseDecoder() {
        if (decoder != null) {
            // Stops the decoder before releasing it, then detaches the player; setting the field
            // to null makes a second call do nothing and makes decoder() return null.
            decoder.stop();
            decoder.release();
            canManagePlayer.detachPlayer();
            decoder = null;
        }
    }

    public Decoder decoder() {
        return decoder;
    }
}
