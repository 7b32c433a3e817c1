/*
 * Turns a media item's connection lookup into ContentConnections. Both getConnection and failover
 * ask the item for a connection, build a resolved URL that carries the chosen subtitle URL, record
 * the supplier and transfer format, then ask the decoder factory for a decoder. Only when that
 * decoder arrives is a ResolvedContentConnection built, given this object as its status listener
 * and passed to the caller. Each resolution overwrites the resolved URL, supplier and format
 * fields, which the decoder callback reads. Equality rests on the media item, the content
 * identifier and the subtitle URL only.
 */
package uk.co.quarator.smpan;

import java.util.List;

import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.media.resolution.ContentConnections;

public final class MediatedContentConnections implements ContentConnections, ResolvedContentConnection.StatusListener {
    private final BBCMediaItem bbcMediaItem;
    private final MediaContentIdentifier mediaContentIdentifier;
    /**
     * Asked for a decoder on every resolved connection; the connection reaches the caller only
     * through that request's DecoderResult success.
     */
    private final DecoderFactory onlyReturnsNullsForNowdecoderFactory;
    private String subTitleUrl;
    /**
     * Shared by getConnection and failover; the decoder callback reads these fields rather than
     * copies, so it sees whatever the latest resolution stored.
     */
    private ResolvedContentUrl resolvedContentUrl;
    private ResolvedContentSupplier contentSupplier;
    private ResolvedTransferFormat transferFormat;

    public MediatedContentConnections(MediaContentIdentifier mediaContentIdentifier, List<BBCMediaItemConnection> mediaItemSubtitleUrls, BBCMediaItem bbcMediaItem, DecoderFactory decoderFactory) {
        this.bbcMediaItem = bbcMediaItem;
        this.mediaContentIdentifier = mediaContentIdentifier;
        // Stays an empty string for a null or empty list and otherwise takes the first non-null
        // URL. It ends as null when every entry has a null URL, because each entry overwrites the
        // value before the check.
        subTitleUrl = "";
        if (mediaItemSubtitleUrls != null) {
            for ( BBCMediaItemConnection mediaItemSubtitleUrl : mediaItemSubtitleUrls) {
                subTitleUrl = mediaItemSubtitleUrl.getUrl();
                if (subTitleUrl != null) break;
            }
        }
        onlyReturnsNullsForNowdecoderFactory = decoderFactory;
    }

    @Override
    public final void failover(final FailoverCallback failoverCallback) {
        // When the item has no connections left the caller gets failure(); otherwise the steps
        // match getConnection, but the result goes to failoverCallback.success.
        bbcMediaItem.failover(new BBCMediaItem.ConnectionCallback() {
            @Override
            public void connectionResolved(BBCMediaItemConnection bbcMediaItemConnection) {
                resolvedContentUrl = PlayableContentManager.createResolvedContentUrl(bbcMediaItemConnection, subTitleUrl);
                contentSupplier = new ResolvedContentSupplier(bbcMediaItemConnection.getSupplier());
                transferFormat = new ResolvedTransferFormat(bbcMediaItemConnection.getTransportFormat());
                onlyReturnsNullsForNowdecoderFactory.createDecoder(new DecoderFactory.DecoderResult() {
                    @Override
                    public void success(Decoder decoder) {
                        ResolvedContentConnection connection = new ResolvedContentConnection(resolvedContentUrl, contentSupplier, mediaContentIdentifier, decoder, transferFormat);
                        connection.addListener(MediatedContentConnections.this);
                        failoverCallback.success(connection);
                    }
                });
            }

            @Override
            public void connectionsExhausted() {
                failoverCallback.failure();
            }
        });
    }

    @Override
    public void getConnection(final ConnectionCallback connectionCallback) {
        bbcMediaItem.getConnection(new BBCMediaItem.ConnectionCallback() {
            @Override
            public void connectionResolved(BBCMediaItemConnection bbcMediaItemConnection) {
                resolvedContentUrl = PlayableContentManager.createResolvedContentUrl(bbcMediaItemConnection, subTitleUrl);
                contentSupplier = new ResolvedContentSupplier(bbcMediaItemConnection.getSupplier());
                transferFormat = new ResolvedTransferFormat(bbcMediaItemConnection.getTransportFormat());
                onlyReturnsNullsForNowdecoderFactory.createDecoder(new DecoderFactory.DecoderResult() {
                    @Override
                    public void success(Decoder decoder) {
                        ResolvedContentConnection connection = new ResolvedContentConnection(resolvedContentUrl, contentSupplier, mediaContentIdentifier, decoder, transferFormat);
                        connection.addListener(MediatedContentConnections.this);
                        connectionCallback.connectionResolved(connection);
                    }
                });
            }

            @Override
            public void connectionsExhausted() {

            }
        });
    }

    @Override
    public void playbackResumed() {

    }

    @Override
    public final boolean equals(Object o) {
        // Compares the media item, content identifier and subtitle URL, each allowing null. The
        // resolved URL, supplier, format and decoder factory play no part, so two instances can be
        // equal after resolving different connections.
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            MediatedContentConnections that = (MediatedContentConnections) o;
            if (bbcMediaItem != null ? !bbcMediaItem.equals(that.bbcMediaItem) :
                    that.bbcMediaItem != null) {
                return false;
            } else if (mediaContentIdentifier != null ? !mediaContentIdentifier.equals(
                    that.mediaContentIdentifier) :
                    that.mediaContentIdentifier != null) {
                return false;
            } else {
                return !(subTitleUrl != null ? !subTitleUrl.equals(that.subTitleUrl) :
                        that.subTitleUrl != null);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields as equals with the usual multiplier of 31, so equal
        // instances get the same hash.
        int result = bbcMediaItem != null ? bbcMediaItem.hashCode() : 0;
        result = 31 * result + (mediaContentIdentifier != null ? mediaContentIdentifier.hashCode() :
                0);
        result = 31 * result + (subTitleUrl != null ? subTitleUrl.hashCode() : 0);
        return result;
    }
}
