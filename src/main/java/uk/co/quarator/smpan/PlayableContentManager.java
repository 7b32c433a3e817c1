/*
 * Lists the transport formats the player accepts, in order of preference, and turns a selected
 * media connection into the matching resolved URL type. Formats are matched as exact,
 * case-sensitive strings.
 */
package uk.co.quarator.smpan;

import java.util.Arrays;
import java.util.List;

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;

/**
 * The transport formats the player plays, in order of preference: DASH, then plain progressive
 * files.
 */
public final class PlayableContentManager {
    private static final String DASH = "dash";
    private static final String PLAIN = "plain";

    private PlayableContentManager() {
    }

    public static List<String> getPrioritizedTransferFormats() {
        // Builds a new fixed-size list on every call, so callers cannot add to or remove from the
        // shared set.
        return Arrays.asList(DASH, PLAIN);
    }

    public static boolean isPlayableTransportFormat(String transportFormat) {
        // Exact match only: "DASH" or a null format returns false.
        return getPrioritizedTransferFormats().contains(transportFormat);
    }

    public static ResolvedContentUrl createResolvedContentUrl(BBCMediaItemConnection connection, String subTitleUrl) {
        // Constant-first equals copes with a null format. Anything other than "plain", including
        // unsupported formats, becomes a DASH URL.
        if (PLAIN.equals(connection.getTransportFormat())) {
            return new ProgressiveResolvedContentUrl(connection.getUrl(), subTitleUrl);
        }
        return new DashResolvedContentUrl(connection.getUrl(), subTitleUrl);
    }
}
