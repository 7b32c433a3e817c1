/*
 * Holds the media items from one selector response, sorted into three lists by kind: playable
 * video or audio, captions and thumbnails. fromServerModel builds the lists. It converts each
 * server Media into a BBCMediaItem and orders that item's connections through a Weighting before
 * storing it. The query methods then choose items from the playable list, optionally limited to
 * items with a connection that passes a Filter. Several of them sort a list in place, so which
 * item comes first depends on which methods ran before.
 */
package uk.co.quarator.mediaselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.quarator.mediaselector.FailoverBackoff.ConnectionResolver;
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation;
import uk.co.quarator.mediaselector.Weighting.Weighting;
import uk.co.quarator.mediaselector.models.BBCMediaItem;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.mediaselector.models.Duration;
import uk.co.quarator.mediaselector.servermodels.Media;
import uk.co.quarator.mediaselector.servermodels.MediaSelectorServerResponse;

public class MediaSelectorResponse {

    /**
     * The three lists start empty. Only fromServerModel adds to them, and nothing removes from
     * them.
     */
    private List<BBCMediaItem> mBBCCaptionMediaItems = new ArrayList<BBCMediaItem>();
    private List<BBCMediaItem> mBBCMediaItems = new ArrayList<BBCMediaItem>();
    private List<BBCMediaItem> mBBCThumbnailMediaItems = new ArrayList<BBCMediaItem>();

    /**
     * Sorts the stored list itself, so the DASH-first order persists for later calls. Unlike the
     * other getters it throws no NoMediaException: on an empty list, get(0) throws
     * IndexOutOfBoundsException.
     */
    public BBCMediaItem itemForMedia() {
        orderToPreferDASH(mBBCMediaItems);
        return mBBCMediaItems.get(0);
    }

    /**
     * getMediaItems throws NoMediaException when nothing matches, so get(0) always has an element
     * here. The sort applies to a filtered copy and leaves the stored order alone.
     */
    public BBCMediaItem itemForMedia(BBCMediaItemConnection.Filter filter) throws NoMediaException {
        List<BBCMediaItem> correctlyFilteredMediaItems = getMediaItems(filter);
        orderToPreferDASH(correctlyFilteredMediaItems);
        return correctlyFilteredMediaItems.get(0);
    }

    /**
     * Moves items that have any connection whose transport format is "dash" ahead of those that
     * have none. Null formats count as not DASH.
     */
    private void orderToPreferDASH(List<BBCMediaItem> bbcMediaItems) {
        Collections.sort(bbcMediaItems, (BBCMediaItem item1, BBCMediaItem item2) -> {

            for (BBCMediaItemConnection conn: item1.getConnections()) {
                if (conn.getTransportFormat() != null && conn.getTransportFormat().equals("dash")) {
                    return -1;
                }
            }

            for (BBCMediaItemConnection conn: item2.getConnections()) {
                if (conn.getTransportFormat() != null && conn.getTransportFormat().equals("dash")) {
                    return 1;
                }
            }
            return 0;

        });
    }

    /**
     * Works on filtered copies, so the sort inside leaves the stored list's order unchanged.
     */
    public BBCMediaItem itemForHighestBitrateSatisfying(BBCMediaItemConnection.Filter filter) throws NoMediaException {
        List<BBCMediaItem> correctlyFilteredMediaItems = filterBBCMediaItems(filter);
        return itemForHighestBitrate(correctlyFilteredMediaItems);
    }

    /**
     * Unlike the filtered version, this sorts the stored list in place, which changes what
     * itemForMedia and getMediaItems return first afterwards.
     */
    public BBCMediaItem itemForHighestBitrate() throws NoMediaException {
        return itemForHighestBitrate(this.mBBCMediaItems);
    }

    /**
     * Throws NoMediaException for an empty list; otherwise sorts in descending bitrate and returns
     * the head.
     */
    private BBCMediaItem itemForHighestBitrate(List<BBCMediaItem> mediaItems) throws NoMediaException {
        if(mediaItems.isEmpty()) {
            throw new NoMediaException();
        }
        Collections.sort(mediaItems, new Comparator<BBCMediaItem>() {
            @Override
            public int compare(BBCMediaItem mediaItem1, BBCMediaItem mediaItem2) {
                // A missing bitrate counts as -1, so such items sort after any item with a bitrate
                // of zero or more. For 3000 and 1500 the comparator returns 1500 - 3000 = -1500,
                // so 3000 comes first.
                int bitrateFirst = mediaItem1.getBitrate() != null ? mediaItem1.getBitrate() : -1;
                int bitrateSecond = mediaItem2.getBitrate() != null ? mediaItem2.getBitrate() : -1;
                // descending order
                return bitrateSecond - bitrateFirst;
            }
        });
        return mediaItems.get(0);
    }

    /**
     * Returns the first captions item in the order the server listed it.
     */
    public BBCMediaItem itemForCaptions() throws NoCaptionsException {
        if (mBBCCaptionMediaItems.isEmpty()) {
            throw new NoCaptionsException();
        }
        return mBBCCaptionMediaItems.get(0);
    }

    /**
     * Returns the first thumbnails item in the order the server listed it.
     */
    public BBCMediaItem itemForThumbs() throws NoThumbnailsException {
        if (mBBCThumbnailMediaItems.isEmpty()) {
            throw new NoThumbnailsException();
        }
        return mBBCThumbnailMediaItems.get(0);
    }

    /**
     * Returns the internal list itself, so changes the caller makes show up in this response.
     */
    public List<BBCMediaItem> getMediaItems() throws NoMediaException {
        if (mBBCMediaItems.isEmpty()) {
            throw new NoMediaException();
        }
        return mBBCMediaItems;
    }

    /**
     * Returns a new list of filtered copies, and throws NoMediaException when no item has a
     * connection that passes.
     */
    public List<BBCMediaItem> getMediaItems(BBCMediaItemConnection.Filter filter) throws NoMediaException {
        List<BBCMediaItem> correctFilteredItems = filterBBCMediaItems(filter);
        if (correctFilteredItems.isEmpty()) {
            throw new NoMediaException();
        }
        return correctFilteredItems;
    }

    /**
     * Each item's connections are sorted by a fresh Weighting over the shared randomiser before
     * the item is filed. Kinds other than captions, thumbnails, video and audio are converted but
     * dropped.
     */
    public static MediaSelectorResponse fromServerModel(MediaSelectorServerResponse serverResponse,
                                                        MediaSelectorRandomisation randomiser, CurrentTimeProvider timeProvider,
                                                        Duration timeForConnectionToRecover,
                                                        ConnectionResolver connectionResolver) {
        MediaSelectorResponse mediaSelectorResponse = new MediaSelectorResponse();

        for (Media media: serverResponse.getMedia()) {
            BBCMediaItem bbcMediaItem = BBCMediaItem.fromMedia(media, timeProvider, timeForConnectionToRecover,
                    connectionResolver);
            bbcMediaItem.sortConnectionsWithSorting(new Weighting(randomiser));
            // The kind is always set when the parser built the model, because it reads kind with
            // getString, which throws when the field is absent.
            if (media.getKind().equals("captions")) {
                mediaSelectorResponse.mBBCCaptionMediaItems.add(bbcMediaItem);
            } else if (media.getKind().equals("thumbnails")) {
                mediaSelectorResponse.mBBCThumbnailMediaItems.add(bbcMediaItem);
            } else if (media.getKind().equals("video") || media.getKind().equals("audio")) {
                mediaSelectorResponse.mBBCMediaItems.add(bbcMediaItem);
            }
        }

        return mediaSelectorResponse;
    }

    public boolean hasMedia() {
        return !mBBCMediaItems.isEmpty();
    }

    public boolean hasConnectionSatisfying(BBCMediaItemConnection.Filter filter) {
        return !filterBBCMediaItems(filter).isEmpty();
    }

    /**
     * Keeps only the playable items with at least one passing connection. Each kept item is a copy
     * holding just the passing connections, so the original items stay unchanged.
     */
    private List<BBCMediaItem> filterBBCMediaItems(BBCMediaItemConnection.Filter filter) {
        List<BBCMediaItem> filteredBBCMediaItems = new ArrayList<>();
        for (BBCMediaItem item: mBBCMediaItems) {
            if (item.hasConnectionSatisfying(filter)) {
                filteredBBCMediaItems.add(BBCMediaItem.fromBBCMediaItemWithFilteredConnections(item, filter));
            }
        }
        return filteredBBCMediaItems;
    }

}
