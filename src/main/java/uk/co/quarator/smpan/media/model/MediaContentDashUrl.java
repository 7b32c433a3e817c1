/*
 * Identifier for a direct dash URL that needs no lookup. resolve builds one connection from the
 * stored URL and subtitle URL. It reports that connection as a success straight away, on the
 * calling thread.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.UnmediatedContentConnections;

public final class MediaContentDashUrl extends MediaContentIdentifier{

    private String subtitleUrl;

    @SuppressWarnings("WeakerAccess")
    public MediaContentDashUrl(String contentUrl, String subtitleUrl) {
        super(contentUrl);
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    public void resolve(MediaResolutionCallback mediaResolutionCallback) {
        // toString turns a null content URL into "", and the connection gets an UNKNOWN supplier
        // and the fixed transfer format "dash".
        ResolvedContentConnection resolvedContentConnection = new ResolvedContentConnection(
                new DashResolvedContentUrl(this.toString(), subtitleUrl),
                ResolvedContentSupplier.UNKNOWN,
                this,
                null,
                new ResolvedTransferFormat("dash")
        );
        mediaResolutionCallback.mediaResolutionSuccessful(new UnmediatedContentConnections(resolvedContentConnection));
    }

}
