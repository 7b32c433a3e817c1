/*
 * Turns a media selector response into content connections for a MediaResolutionCallback.
 * onSuccess checks in order: a response with no media fails with MediaResolverError, one with no
 * connection accepted by the playable filter fails with PlayableContentNotAvailableError, and
 * otherwise the matching media item is sorted by prioritized transfer formats and wrapped,
 * together with any caption connections, into MediatedContentConnections. A selector error also
 * maps to MediaResolverError.
 */
package uk.co.quarator.smpan.media.resolution;

import java.util.List;

import uk.co.quarator.mediaselector.MediaSelectorResponse;
import uk.co.quarator.mediaselector.MediaSelectorResponseCallback;
import uk.co.quarator.mediaselector.NoCaptionsException;
import uk.co.quarator.mediaselector.NoMediaException;
import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.networking.errors.MediaSelectorError;
import uk.co.quarator.smpan.DecoderFactory;
import uk.co.quarator.smpan.MediatedContentConnections;
import uk.co.quarator.smpan.PlayableContentManager;
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;

public class SMPMediaSelectorResponseCallback implements MediaSelectorResponseCallback {
    private final MediaContentIdentifier mediaContentIdentifier;
    private final MediaResolutionCallback mMediaResolutionCallback;
    /**
     * Despite its name, the filter accepts any connection whose transport format
     * PlayableContentManager reports as playable, not just DASH.
     */
    private final BBCMediaItemConnection.Filter dashFilter;
    private final DecoderFactory decoderFactory;

    public SMPMediaSelectorResponseCallback(final MediaContentIdentifier mediaContentIdentifier, final MediaResolutionCallback mediaResolutionCallback, DecoderFactory decoderFactory) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        mMediaResolutionCallback = mediaResolutionCallback;
        this.dashFilter = new PlayableContentConnectionFilter();
        this.decoderFactory = decoderFactory;
    }

    @Override
    public void onSuccess(final MediaSelectorResponse response) {

        if (!response.hasMedia()) {
            mMediaResolutionCallback.mediaResolutionFailure(new MediaResolverError());
            return;
        }

        if (!response.hasConnectionSatisfying(dashFilter)) {
            mMediaResolutionCallback.mediaResolutionFailure(new PlayableContentNotAvailableError());
            return;
        }

        processResponseWithValidContent(response);
    }

    @Override
    public void onError(final MediaSelectorError e) {
        mMediaResolutionCallback.mediaResolutionFailure(new MediaResolverError());
    }

    private void processResponseWithValidContent(final MediaSelectorResponse response) {
        try {
            // Captions are collected first; their absence gives null rather than failing
            // resolution.
            List<BBCMediaItemConnection> subtitleBBCMediaItemConnections = getSubtitleBBCMediaItemConnections(response);

            BBCMediaItem mediaItem = response.itemForMedia(dashFilter);
            // The item's connections are reordered by the prioritized formats before being handed
            // to MediatedContentConnections.
            mediaItem.sortConnectionsByTransferFormat(PlayableContentManager.getPrioritizedTransferFormats());
            MediatedContentConnections contentConnections = new MediatedContentConnections(mediaContentIdentifier, subtitleBBCMediaItemConnections, mediaItem, decoderFactory);
            mMediaResolutionCallback.mediaResolutionSuccessful(contentConnections);
        } catch (NoMediaException e) {
            // itemForMedia is expected to succeed because hasConnectionSatisfying already passed
            // with the same filter; if it still throws, the checked exception becomes an unchecked
            // RuntimeException that leaves onSuccess without calling either callback method.
            throw new RuntimeException();
        }
    }

    private List<BBCMediaItemConnection> getSubtitleBBCMediaItemConnections(MediaSelectorResponse response) {
        // Stays null when itemForCaptions throws NoCaptionsException, so callers receive null, not
        // an empty list, for content without captions.
        List<BBCMediaItemConnection> subtitleBBCMediaItemConnections = null;
        try {
            subtitleBBCMediaItemConnections = response.itemForCaptions().getConnections();
        } catch (NoCaptionsException e) {
            // No subtitles
        }
        return subtitleBBCMediaItemConnections;
    }

    private static class PlayableContentConnectionFilter implements BBCMediaItemConnection.Filter {
        /**
         * Decides solely on the connection's transport format string.
         */
        @Override public boolean matches(BBCMediaItemConnection bbcMediaItemConnection) {
            return PlayableContentManager.isPlayableTransportFormat(bbcMediaItemConnection.getTransportFormat());
        }
    }
}
