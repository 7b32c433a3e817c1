/*
 * DASH variant of PlayableContent: it builds a DashTrackRendererBuilder from the context, the user
 * agent and a MainLooperProvider, and wraps a media item connection's URL into a
 * DashResolvedContentUrl.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.exo.DashTrackRendererBuilder;
import uk.co.quarator.smpan.playback.exo.MainLooperProvider;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

public class DashPlayableContent implements PlayableContent {

    @Override
    public TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent) {
        return new DashTrackRendererBuilder(context, userAgent, new MainLooperProvider());
    }

    @Override
    public ResolvedContentUrl createContentUrlForTransportFormat(BBCMediaItemConnection bbcMediaItemConnection, String transportFormat) {
        return new DashResolvedContentUrl(bbcMediaItemConnection.getUrl(), transportFormat);
    }

    @Override
    public String getTransportFormat() {
        // The lowercase tag this variant reports; the URL factory above records whatever format
        // string the caller passes, not this one.
        return "dash";
    }
}
