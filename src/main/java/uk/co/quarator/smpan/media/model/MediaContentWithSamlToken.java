/*
 * Identifier whose real vpid comes from a session provider rather than from its own string.
 * resolve asks the provider for a session. The request is then built from that session's vpid,
 * ceiling and SAML token and sent through the stored client. The caller's callback is wrapped, and
 * results come through the wrapper. A provider error is reported straight to the caller as a
 * MediaResolverError.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.mediaselector.Vpid;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfigurationBuilder;
import uk.co.quarator.smpan.DecoderFactory;
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.SMPMediaSelectorResponseCallback;
import uk.co.quarator.smpan.playback.VodSession;
import uk.co.quarator.smpan.playback.VodSessionProvider;

public class MediaContentWithSamlToken extends MediaContentIdentifier {
    private final VodSessionProvider mVodSessionProvider;

    private MediaSelectorClient mediaSelectorClient;

    @SuppressWarnings("WeakerAccess")
    public MediaContentWithSamlToken(String contentIdentifier, VodSessionProvider vodSessionProvider, MediaSelectorClient mediaSelectorClient) {
        super(contentIdentifier);
        this.mVodSessionProvider = vodSessionProvider;
        this.mediaSelectorClient = mediaSelectorClient;
    }

    /**
     * Uses the class name as the identifier, so under the base equality any two instances made
     * this way are equal.
     */
    public MediaContentWithSamlToken(VodSessionProvider vodSessionProvider, MediaSelectorClient mediaSelectorClient) {
        super("MediaContentWithSamlToken");
        this.mVodSessionProvider = vodSessionProvider;
        this.mediaSelectorClient = mediaSelectorClient;
    }

    @Override
    public void resolve(final MediaResolutionCallback mediaResolutionCallback) {

        mVodSessionProvider.requestVodSession(new VodSessionProvider.Callback() {
            @Override
            public void result(VodSession vodSession) {
                // The identifier string given to the constructor plays no part here; only the
                // session's vpid is used.
                Vpid vpid = Vpid.fromString(vodSession.vpid());

                // The inline decoder factory always succeeds with a null decoder.
                SMPMediaSelectorResponseCallback smpMediaSelectorResponseCallback = new SMPMediaSelectorResponseCallback(MediaContentWithSamlToken.this, mediaResolutionCallback, new DecoderFactory() {
                    @Override
                    public void createDecoder(DecoderResult decoderResult) {
                        decoderResult.success(null);
                    }
                });

                MediaSelectorRequestConfigurationBuilder builder = new MediaSelectorRequestConfigurationBuilder(vpid);
                builder.withCeiling(vodSession.ceiling());
                builder.withSamlToken(vodSession.samlToken());

                MediaContentWithSamlToken.this.mediaSelectorClient.requestMediaForRequestConfiguration(
                        builder.build(),
                        smpMediaSelectorResponseCallback);
            }

            @Override
            public void error() {
                // The provider gives no detail, so every session failure maps to the same error.
                mediaResolutionCallback.mediaResolutionFailure(new MediaResolverError());
            }
        });
    }
}
