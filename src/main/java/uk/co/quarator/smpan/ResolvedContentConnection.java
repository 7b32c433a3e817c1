/*
 * Immutable description of one playable connection: its resolved URL, supplier, content
 * identifier, transfer format and optional decoder. A null decoder makes the player create its own
 * when loading. Listeners added here are told when playback resumes, and the controller calls
 * playbackResumed only on the connection it most recently loaded.
 */
package uk.co.quarator.smpan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;

/**
 * A connection chosen for playback: where the content is, who supplies it, in which format, and
 * the decoder to play it with (null for the player's own).
 */
public final class ResolvedContentConnection {

    /**
     * Implemented by code that wants to know when playback resumes on this connection.
     */
    public interface StatusListener {
        void playbackResumed();
    }

    public final ResolvedContentUrl contentUrl;
    public final ResolvedContentSupplier contentSupplier;
    public final MediaContentIdentifier mediaContentIdentifier;
    public final Decoder decoder;
    public final ResolvedTransferFormat transferFormat;
    /**
     * Copy-on-write lets listeners be added from any thread, or from inside a callback, without
     * disturbing a loop in progress.
     */
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();

    public ResolvedContentConnection(ResolvedContentUrl contentUrl, ResolvedContentSupplier contentSupplier,
                                     MediaContentIdentifier mediaContentIdentifier, Decoder decoder,
                                     ResolvedTransferFormat transferFormat) {
        this.contentUrl = contentUrl;
        this.contentSupplier = contentSupplier;
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.decoder = decoder;
        this.transferFormat = transferFormat;
    }

    public void addListener(StatusListener listener) {
        listeners.add(listener);
    }

    /**
     * Package-private: called from the controller when it receives a resume event while this
     * connection is active.
     */
    void playbackResumed() {
        for (StatusListener listener : listeners) {
            listener.playbackResumed();
        }
    }

    @Override
    public String toString() {
        // Gives "supplier format url"; contentUrl must not be null or this throws.
        return contentSupplier + " " + transferFormat + " " + contentUrl.contentUrl();
    }
}
