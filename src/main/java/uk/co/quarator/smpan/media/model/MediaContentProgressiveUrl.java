/*
 * Identifier for a direct progressive URL that needs no lookup. resolve wraps the stored URL and
 * subtitle URL in a single connection. It passes that connection to the callback as a success, on
 * the calling thread, before returning.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.UnmediatedContentConnections;

public class MediaContentProgressiveUrl extends MediaContentIdentifier {

    private String subtitleUrl;

    @SuppressWarnings("WeakerAccess")
    public MediaContentProgressiveUrl(String contentUrl, String subtitleUrl) {
        super(contentUrl);
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    public void resolve(MediaResolutionCallback mediaResolutionCallback) {
        // A null content URL becomes "" through toString, and the connection gets an UNKNOWN
        // supplier and the fixed transfer format "plain".
        ResolvedContentConnection resolvedContentConnection = new ResolvedContentConnection(
                new ProgressiveResolvedContentUrl(this.toString(), subtitleUrl),
                ResolvedContentSupplier.UNKNOWN,
                this,
                null,
                new ResolvedTransferFormat("plain")
        );
        mediaResolutionCallback.mediaResolutionSuccessful(new UnmediatedContentConnections(resolvedContentConnection));
    }
}
