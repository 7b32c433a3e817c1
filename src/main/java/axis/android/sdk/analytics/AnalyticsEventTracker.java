/*
 * Declares one tracking call for each event category (app, browse, item, playback, error, custom,
 * local page, static item and user), each taking the matching event object and returning nothing.
 */
package axis.android.sdk.analytics;

import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.CustomEvent;
import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.analytics.event.browse.LocalPageEvent;
import axis.android.sdk.analytics.event.item.StaticItemEvent;

/**
 * Every implementer must supply all nine methods, since none of them has a default body.
 */
public interface AnalyticsEventTracker {
    void trackAppEvent(AppEvent appEvent);

    void trackBrowseEvent(BrowseEvent browseEvent);

    void trackItemEvent(ItemEvent itemEvent);

    void trackPlaybackEvent(PlaybackEvent playbackEvent);

    void trackErrorEvent(ErrorEvent errorEvent);

    void trackCustomEvent(CustomEvent customEvent);

    void trackLocalPageEvent(LocalPageEvent localPageEvent);

    void trackStaticItemEvent(StaticItemEvent staticItemEvent);

    void trackUserEvent(UserEvent userEvent);
}
