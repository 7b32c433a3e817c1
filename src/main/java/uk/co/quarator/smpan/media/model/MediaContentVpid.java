/*
 * Identifier for content found by vpid through a media selector lookup. resolve parses the
 * identifier string into a Vpid and wraps the caller's callback in an
 * SMPMediaSelectorResponseCallback. It then sends a request built from the vpid alone. The outcome
 * arrives through that wrapper, not from resolve itself. If no client was given, one is built on
 * first resolve from the stored user agent and media set. The built client is stored in the field,
 * so later resolves reuse it.
 */
package uk.co.quarator.smpan.media.model;

import android.os.Handler;
import android.os.Looper;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.HandlerMediaSelectorClient;
import uk.co.quarator.mediaselector.MediaSelectorClient;
import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration;
import uk.co.quarator.mediaselector.MediaSet;
import uk.co.quarator.mediaselector.Vpid;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfigurationBuilder;
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;
import uk.co.quarator.smpan.DecoderFactory;
import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.SMPMediaSelectorResponseCallback;

public final class MediaContentVpid extends MediaContentIdentifier {

    /**
     * Every decoder request succeeds at once with a null result; the same instance is passed to
     * each response callback this object creates.
     */
    private final DecoderFactory decoderFactory = new DecoderFactory() {
        @Override
        public void createDecoder(DecoderResult decoderResult) {
            decoderResult.success(null);
        }
    };

    private MediaSelectorClient mediaSelectorClient;

    private String vPid;
    private UserAgent userAgent;
    private String mediaSet;

    @SuppressWarnings("WeakerAccess")
    public MediaContentVpid(String vPid, MediaSelectorClient mediaSelectorClient) {
        super(vPid);
        this.mediaSelectorClient = mediaSelectorClient;
        this.vPid = vPid;
        this.userAgent = new UserAgent("agentName", "versionNumber");
        this.mediaSet = "mediaSet";
    }

    /**
     * Delegates with a null client, so resolve will build the client itself from the given user
     * agent and media set.
     */
    @SuppressWarnings("WeakerAccess")
    public MediaContentVpid(String vPid, UserAgent userAgent, String mediaSet) {
        this(vPid, null);

        this.vPid = vPid;
        this.userAgent = userAgent;
        this.mediaSet = mediaSet;
    }

    @Override
    public void resolve(MediaResolutionCallback mediaResolutionCallback) {
        // toString yields "" when the identifier is null, and that empty string is what reaches
        // Vpid.fromString.
        Vpid vpid = Vpid.fromString(this.toString());

        SMPMediaSelectorResponseCallback smpMediaSelectorResponseCallback
                = new SMPMediaSelectorResponseCallback(this, mediaResolutionCallback, decoderFactory);

        // The client is built lazily here, not in the constructor, so constructing the object does
        // no client setup.
        if (this.mediaSelectorClient == null) {
            this.mediaSelectorClient = getMediaSelectorClient(userAgent, mediaSet);
        }

        this.mediaSelectorClient.requestMediaForRequestConfiguration(
                new MediaSelectorRequestConfigurationBuilder(vpid).build(),
                smpMediaSelectorResponseCallback);
    }

    /**
     * Builds a configuration holding fresh base URL objects, the user agent's string form and the
     * media set name. It builds a client from that configuration and wraps the client with a
     * Handler bound to the main looper.
     */
    private static MediaSelectorClient getMediaSelectorClient(UserAgent userAgent, final String mediaSet) {
        final MediaSelectorBaseUrl mediaSelectorBaseUrl = new MediaSelectorBaseUrl();
        final SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl = new SecureMediaSelectorBaseUrl();

        class MediaSelectorConfiguration implements MediaSelectorClientConfiguration {
            private MediaSelectorBaseUrl mediaBaseUrl;
            private SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
            private String userAgent;
            private final String mediaSet;

            public MediaSelectorConfiguration(
                    final MediaSelectorBaseUrl mediaBaseUrl,
                    final SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl,
                    final String userAgent,
                    final String mediaSet) {
                this.mediaBaseUrl = mediaBaseUrl;
                this.secureMediaSelectorBaseUrl = secureMediaSelectorBaseUrl;
                this.userAgent = userAgent;
                this.mediaSet = mediaSet;
            }

            @Override
            public String getMediaSelectorBaseUrl() {
                return mediaBaseUrl.baseUrl;
            }

            @Override
            public String getSecureMediaSelectorBaseUrl() {
                return secureMediaSelectorBaseUrl.secureBaseUrl;
            }

            @Override
            public MediaSelectorRequestParameters getDefaultParameters() {
                return new MediaSelectorRequestParameters();
            }

            @Override
            public String getUserAgent() {
                return userAgent;
            }

            /**
             * Parses the stored name on every call, not once at construction.
             */
            @Override
            public MediaSet getMediaSet() {
                return MediaSet.fromString(mediaSet);
            }

            @Override
            public String getSecureClientId() {
                return "smp";
            }
        }

        MediaSelectorClient mediaSelectorClient = new MediaSelectorClient.MediaSelectorClientBuilder()
                .withConfig(new MediaSelectorConfiguration(
                        mediaSelectorBaseUrl,
                        secureMediaSelectorBaseUrl,
                        userAgent.toString(),
                        mediaSet))
                .build();

        return new HandlerMediaSelectorClient(mediaSelectorClient, new Handler(Looper.getMainLooper()));
    }

    @Override
    public boolean equals(Object object) {
        // The base check already requires the same class and equal identifier strings, so the cast
        // below cannot fail. The vpid, the media set and the user agent's string form must then
        // also match.
        boolean equals = super.equals(object);

        if (equals) {
            MediaContentVpid other = (MediaContentVpid) object;
            equals = vPid.equals(other.vPid)
                    && mediaSet.equals(other.mediaSet)
                    && userAgent.toString().equals(other.userAgent.toString());
        }

        return equals;
    }
}
