/*
 * Builds PayloadEvents for video playback. Every overload maps the type through
 * AnalyticsEventUtil.mapPlaybackEvent and takes its context from the route and the selected item.
 * Most overloads build a Playback with PlaybackBuilder, setting only the fields that overload has,
 * and hand it to mapDetail. The two error overloads instead get the Playback from the inherited
 * mapPlaybackDetail and pair it with an Error in a Tuple2. mapDetail then puts these under the
 * VIDEO and ERROR action keys, or returns the playback detail on its own for chain play.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.model.Error;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.analytics.model.Playback;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;
import axis.android.sdk.client.base.network.AxisServiceError;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.objects.Tuple2;
import axis.android.sdk.service.model.ItemSummary;

import java.util.HashMap;
import java.util.Map;

public class PlaybackEventMapper extends BaseEventMapper {

    public PlaybackEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }

    /**
     * Carries context only, with no detail.
     */
    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem));
    }

    /**
     * The long timings are narrowed to int for the builder, and currentDuration fills the seconds
     * field.
     */
    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, String path, long waitTime, long duration, long currentDuration, int percent) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, new Playback.PlaybackBuilder()
                        .path(path)
                        .waitTime((int) waitTime)
                        .duration((int) duration)
                        .percent(percent)
                        .seconds((int) currentDuration)
                        .build()
                ));
    }

    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, String path, long duration, long seconds, int percent) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, new Playback.PlaybackBuilder()
                        .path(path)
                        .duration((int) duration)
                        .seconds((int) seconds)
                        .percent(percent)
                        .build()));
    }

    /**
     * The buffered time is stored in the waitTime field; no duration, seconds or percent is set.
     */
    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, String path, long buffered) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, new Playback.PlaybackBuilder()
                        .path(path)
                        .waitTime((int) buffered)
                        .build()));
    }

    /**
     * A null isLive counts as not live, so the Boolean is never unboxed while it is null.
     */
    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, String path, long waitTime, long duration, String playerName, String playerVersion, String title, String regionalVpid, String serviceName, Boolean isLive) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, new Playback.PlaybackBuilder()
                        .path(path)
                        .waitTime((int) waitTime)
                        .duration((int) duration)
                        .playerName(playerName)
                        .playerVersion(playerVersion)
                        .title(title)
                        .regionalVpid(regionalVpid)
                        .serviceName(serviceName)
                        .live(isLive != null && isLive)
                        .build()
                ));
    }

    /**
     * For chain play, the countdown and the next item, shaped by the inherited
     * mapNextPlaybackItem, go into the Playback; for VIDEO_CHAINPLAYED, mapDetail returns that
     * playback detail unwrapped.
     */
    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, int countDown, ItemSummary nextItem) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, new Playback.PlaybackBuilder()
                        .countDown(countDown)
                        .item(mapNextPlaybackItem(nextItem))
                        .build()));
    }

    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, String path, int duration, Throwable throwable, int errorCode) {

        // The Playback and the Error are built first so that both can travel in one Tuple2. The
        // payload type is computed again from the same event type for mapErrorDetail.
        Playback playback = mapPlaybackDetail(path, duration);
        Error error = mapErrorDetail(AnalyticsEventUtil.mapPlaybackEvent(type), throwable, errorCode);
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, Tuple2.create(playback, error)));
    }

    public PayloadEvent mapToPayloadEvent(PlaybackEvent.Type type, PageRoute pageRoute, ItemSummary selectedItem, String path, int duration, AxisServiceError axisServiceError, int errorCode) {

        // Mirrors the Throwable overload; only the source the Error is built from differs.
        Playback playback = mapPlaybackDetail(path, duration);
        Error error = mapErrorDetail(AnalyticsEventUtil.mapPlaybackEvent(type), axisServiceError, errorCode);

        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapPlaybackEvent(type))
                .context(getContext(pageRoute, selectedItem))
                .detail(mapDetail(type, Tuple2.create(playback, error)));
    }

    /**
     * The object's shape must match the type: a Playback for the listed video types and for chain
     * play, and a Tuple2 of Playback and Error for VIDEO_ERROR. A mismatched shape is skipped
     * without error, so the result is an empty map, while a type not named in the switch returns
     * null.
     */
    private Object mapDetail(PlaybackEvent.Type type, Object object) {
        Map<String, Object> detail = new HashMap<>();
        switch (type) {

            case VIDEO_BUFFERED:
            case VIDEO_SEEKED:
            case VIDEO_PAUSED:
            case VIDEO_RESUMED:
            case VIDEO_ACTIONED:
            case VIDEO_COMPLETED:
            case VIDEO_PLAYING:
            case VIDEO_PROGRESSED:
            case VIDEO_REQUESTED:
            case VIDEO_INITIALIZED:
                if (object instanceof Playback) {
                    detail.put(PlaybackEvent.Action.VIDEO.toString(), getPlayBackDetail(type, (Playback) object));
                }
                break;
            case VIDEO_ERROR:

                if (object instanceof Tuple2) {

                    Tuple2 tuple2 = (Tuple2) object;

                    if (tuple2.getItem1() instanceof Playback) {
                        // Each half of the pair is checked on its own, so when one is missing the
                        // other still goes into the detail. For example, a null error gives a map
                        // with only the VIDEO key.
                        detail.put(PlaybackEvent.Action.VIDEO.toString(), getPlayBackDetail(type, (Playback) tuple2.getItem1()));
                    }

                    if (tuple2.getItem2() instanceof Error) {
                        detail.put(PlaybackEvent.Action.ERROR.toString(), getErrorDetail((Error) tuple2.getItem2()));
                    }
                }
                break;
            case VIDEO_CHAINPLAYED:
                if (object instanceof Playback) {
                    // Chain play is the only case whose detail is the playback detail itself
                    // rather than a map keyed by action.
                    return getPlayBackDetail(type, (Playback) object);
                }
                break;
            default:
                return null;
        }

        return detail;
    }
}
