/*
 * Strategy for one transport format: it supplies the track renderer builder for playback, turns a
 * media item connection into a resolved URL tagged with a format, and names its own format.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

public interface PlayableContent {
    TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent);
    ResolvedContentUrl createContentUrlForTransportFormat(BBCMediaItemConnection bbcMediaItemConnection, String transportFormat);
    String getTransportFormat();

}
