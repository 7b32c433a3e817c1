/*
 * Progressive variant of PlayableContent: it builds a ProgressiveTrackRendererBuilder from the
 * context and user agent, and wraps a media item connection's URL into a
 * ProgressiveResolvedContentUrl.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.exo.ProgressiveTrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

public class ProgressivePlayableContent implements PlayableContent {

    @Override
    public TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent) {
        return new ProgressiveTrackRendererBuilder(context, userAgent);
    }

    @Override
    public ResolvedContentUrl createContentUrlForTransportFormat(BBCMediaItemConnection bbcMediaItemConnection, String transportFormat) {
        return new ProgressiveResolvedContentUrl(bbcMediaItemConnection.getUrl(), transportFormat);
    }

    @Override
    public String getTransportFormat() {
        // The tag this variant reports; the URL factory above records the caller's format string
        // rather than this one.
        return "plain";
    }
}
