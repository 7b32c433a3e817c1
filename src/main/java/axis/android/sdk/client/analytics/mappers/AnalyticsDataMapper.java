/*
 * Turns domain objects into the payload pieces and key/value maps that analytics events carry:
 * pages, entries, items, offers, playback state, service errors and throwables. Page, entry, item,
 * image and search contexts come from passing each call straight to the injected
 * AnalyticsContextMapper. Errors are built with Error.ErrorBuilder from either an AxisServiceError
 * or a plain Throwable. The ErrorUiModel overload picks one of those two paths and then overwrites
 * the path and type. getPlayBackDetail and getErrorDetail flatten Playback and Error objects into
 * maps keyed by the string forms of the event action enums, and configModel is read only for the
 * offer currency.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.analytics.model.Error;
import axis.android.sdk.analytics.model.NextPlaybackItem;
import axis.android.sdk.analytics.model.PayloadContextsItemEntry;
import axis.android.sdk.analytics.model.PayloadContextsItemItem;
import axis.android.sdk.analytics.model.PayloadContextsItemListImage;
import axis.android.sdk.analytics.model.PayloadContextsItemPage;
import axis.android.sdk.analytics.model.PayloadContextsItemPageSearch;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.analytics.model.Playback;
import axis.android.sdk.client.analytics.model.ErrorUiModel;
import axis.android.sdk.client.base.network.AxisServiceError;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;
import axis.android.sdk.service.model.SearchResults;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Holds only the two final collaborators set in the constructor; every method builds a new object
 * or map on each call.
 */
@Singleton
public class AnalyticsDataMapper {

    /**
     * Written into an error in place of the caller's code when the throwable's error type is
     * SERVER_ERROR; see getErrorCode.
     */
    private static final int PLAYBACK_SERVER_ERROR_CODE = 3;
    private final AnalyticsContextMapper analyticsContextMapper;
    /**
     * Read only by mapOfferDetail, to look up the currency code.
     */
    private final ConfigModel configModel;

    public AnalyticsDataMapper(AnalyticsContextMapper analyticsContextMapper,
                               ConfigModel configModel) {
        this.analyticsContextMapper = analyticsContextMapper;
        this.configModel = configModel;
    }

    /**
     * Passes the call through unchanged to analyticsContextMapper, as do the other context, image
     * and search methods down to mapToPageSearch; the result is whatever that mapper returns.
     */
    PayloadContextsItemPage mapToPageContext(Page page) {
        return analyticsContextMapper.mapToPageContext(page);
    }

    PayloadContextsItemPage mapToPageContext(PageRoute pageRoute) {
        return analyticsContextMapper.mapToPageContext(pageRoute);
    }

    PayloadContextsItemEntry mapToEntryContext(Page pageModel, PageEntry pageEntry) {
        return analyticsContextMapper.mapToEntryContext(pageModel, pageEntry);
    }

    PayloadContextsItemEntry mapToEntryContext(Page pageModel, PageEntry pageEntry, ImageType imageType) {
        return analyticsContextMapper.mapToEntryContext(pageModel, pageEntry, imageType);
    }

    PayloadContextsItemItem mapToItemContext(ItemSummary eventDetail) {
        return analyticsContextMapper.mapToItemContext(eventDetail);
    }

    PayloadContextsItemItem mapToItemContext(Person person) {
        return analyticsContextMapper.mapToItemContext(person);
    }

    PayloadContextsItemItem mapToItemTitleContext(String eventTitle) {
        return analyticsContextMapper.mapToItemTitleContext(eventTitle);
    }

    PayloadContextsItemListImage mapToImageObject(ItemSummary eventDetail, ImageType imageType) {
        return analyticsContextMapper.mapToImageObject(eventDetail, imageType);
    }

    PayloadContextsItemPageSearch mapToPageSearch(SearchResults searchResults) {
        return analyticsContextMapper.mapToPageSearch(searchResults);
    }

    /**
     * Builds a two-entry map keyed by UserEvent action names; HashMap accepts null values, so a
     * null action or value is stored as is.
     */
    Map<String, Object> mapUserDetail(String action, String value) {
        Map<String, Object> data = new HashMap<>();
        data.put(UserEvent.Action.ACTION.toString(), action);
        data.put(UserEvent.Action.VALUE.toString(), value);
        return data;
    }

    /**
     * When the service error body is absent, the message falls back to "Error Unknown". Status is
     * the response code as text, so 404 becomes "404". Type and code are left unset in this form.
     */
    Error mapErrorDetail(PayloadEvent.TypeEnum eventType, AxisServiceError axisServiceError) {
        String errorMessage = axisServiceError.getServiceError() != null ?
                axisServiceError.getServiceError().getMessage() : "Error Unknown";
        // data holds the toString of the Throwable that NetworkUtils derives from the service
        // error.
        return new Error.ErrorBuilder(errorMessage)
                .path(axisServiceError.getRequestPath())
                .data(NetworkUtils.getThrowableFromServiceError(axisServiceError).toString())
                .isFatal(isFatal(eventType))
                .status(String.valueOf(axisServiceError.getResponseCode()))
                .build();
    }

    /**
     * Same as the two-argument form, plus type and code. Type is the VIDEO action string only for
     * VIDEO_ERROR events, otherwise null. The caller's code is stored as given, with no
     * server-error override.
     */
    Error mapErrorDetail(PayloadEvent.TypeEnum eventType, AxisServiceError axisServiceError, int code) {
        String errorMessage = axisServiceError.getServiceError() != null ?
                axisServiceError.getServiceError().getMessage() : "Error Unknown";
        return new Error.ErrorBuilder(errorMessage)
                .path(axisServiceError.getRequestPath())
                .data(NetworkUtils.getThrowableFromServiceError(axisServiceError).toString())
                .isFatal(isFatal(eventType))
                .status(String.valueOf(axisServiceError.getResponseCode()))
                .type(isVideoError(eventType) ? PlaybackEvent.Action.VIDEO.toString() : null)
                .code(code)
                .build();
    }

    /**
     * No path is set here; the message is taken from getMessage(), and data is
     * String.valueOf(getCause()), which is the text "null" when there is no cause.
     */
    Error mapErrorDetail(PayloadEvent.TypeEnum eventType, Throwable throwable) {
        return new Error.ErrorBuilder(throwable.getMessage())
                .data(String.valueOf(throwable.getCause()))
                .isFatal(isFatal(eventType))
                .status(String.valueOf(NetworkUtils.getErrorResponseCode(throwable)))
                .build();
    }

    /**
     * Takes the service-error path when NetworkUtils can extract an AxisServiceError from the
     * model's throwable, and otherwise maps the throwable itself; neither branch sets a code.
     */
    Error mapErrorDetail(PayloadEvent.TypeEnum eventType, ErrorUiModel errorUiModel) {
        Error error;
        AxisServiceError axisServiceError = NetworkUtils.getAxisServiceError(errorUiModel.getThrowable());
        if (axisServiceError != null) {
            error = mapErrorDetail(eventType, axisServiceError);
        } else {
            error = mapErrorDetail(eventType, errorUiModel.getThrowable());
        }
        // Overwrites what the builder set: path becomes the page title and type the event title,
        // so in the service-error branch the request path is replaced.
        error.setPath(errorUiModel.getPageTitle());
        error.setType(errorUiModel.getEventTitle());
        return error;
    }

    /**
     * The code passes through getErrorCode. If NetworkUtils classifies the throwable as
     * SERVER_ERROR, the stored code is 3 whatever the argument, so code 7 becomes 3. For any other
     * error type, 7 stays 7.
     */
    Error mapErrorDetail(PayloadEvent.TypeEnum eventType, Throwable throwable, int code) {
        return new Error.ErrorBuilder(throwable.getMessage())
                .data(String.valueOf(throwable.getCause()))
                .isFatal(isFatal(eventType))
                .status(String.valueOf(NetworkUtils.getErrorResponseCode(throwable)))
                .type(isVideoError(eventType) ? PlaybackEvent.Action.VIDEO.toString() : null)
                .code(getErrorCode(NetworkUtils.getErrorType(throwable), code))
                .build();
    }

    /**
     * Sets only path and duration; the other Playback fields that getPlayBackDetail reads keep the
     * builder's defaults.
     */
    Playback mapPlaybackDetail(String path, int duration) {
        return new Playback.PlaybackBuilder().path(path)
                .duration(duration)
                .build();
    }

    /**
     * Copies summary fields one to one onto a NextPlaybackItem; the type enum is stored as its
     * string form, so item.getType() must not be null.
     */
    NextPlaybackItem mapNextPlaybackItem(ItemSummary item) {
        return new NextPlaybackItem().id(item.getId())
                .type(item.getType().toString())
                .path(item.getPath())
                .contextualTitle(item.getContextualTitle())
                .episodeCount(item.getEpisodeCount())
                .releaseYear(item.getReleaseYear())
                .scopes(item.getScopes())
                .shortDescription(item.getShortDescription())
                .tagline(item.getTagline())
                .title(item.getTitle())
                .watchPath(item.getWatchPath());
    }

    /**
     * Returns a map of offer fields keyed by ItemEvent action names, although the declared return
     * type is Object.
     */
    Object mapOfferDetail(Offer offer) {
        Map<String, Object> data = new HashMap<>();
        data.put(ItemEvent.Action.TITLE.toString(), offer.getName());
        data.put(ItemEvent.Action.TYPE.toString(), offer.getOwnership().toString());
        // The SKU joins the formatted ownership and resolution with no separator between them.
        data.put(ItemEvent.Action.SKU.toString(), MessageFormat.format("{0}{1}",
                offer.getOwnership(), offer.getResolution()));
        data.put(ItemEvent.Action.PRICE.toString(), offer.getPrice());
        // The currency is null when the config has no general section.
        data.put(ItemEvent.Action.CURRENCY.toString(),
                configModel.getGeneral() != null ? configModel.getGeneral().getCurrencyCode() : null);
        return data;
    }

    /**
     * Chooses which Playback fields go into the map by event type; each listed field is put even
     * when its value is null. Types not listed reach default and give an empty map.
     */
    Map<String, Object> getPlayBackDetail(PlaybackEvent.Type type, Playback playback) {
        Map<String, Object> data = new HashMap<>();
        switch (type) {
            case VIDEO_INITIALIZED:
                data.put(PlaybackEvent.Action.PATH.toString(), playback.getPath());
                data.put(PlaybackEvent.Action.WAIT_TIME.toString(), playback.getWaitTime());
                data.put(PlaybackEvent.Action.DURATION.toString(), playback.getDuration());
                break;
            // Requested events add player, title, regional id, service name and live flag to path,
            // wait time and duration.
            case VIDEO_REQUESTED:
                data.put(PlaybackEvent.Action.PATH.toString(), playback.getPath());
                data.put(PlaybackEvent.Action.WAIT_TIME.toString(), playback.getWaitTime());
                data.put(PlaybackEvent.Action.DURATION.toString(), playback.getDuration());
                data.put(PlaybackEvent.Action.PLAYER_NAME.toString(), playback.getPlayerName());
                data.put(PlaybackEvent.Action.PLAYER_VERSION.toString(), playback.getPlayerVersion());
                data.put(PlaybackEvent.Action.TITLE.toString(), playback.getTitle());
                data.put(PlaybackEvent.Action.REGIONAL_VPID.toString(), playback.getRegionalVpid());
                data.put(PlaybackEvent.Action.SERVICE_NAME.toString(), playback.getServiceName());
                data.put(PlaybackEvent.Action.LIVE.toString(), playback.isLive());
                break;
            // Playing events add position fields; minutes come from seconds through
            // TimeUtils.convertSecToMin, and seconds are stored alongside.
            case VIDEO_PLAYING:
                data.put(PlaybackEvent.Action.PATH.toString(), playback.getPath());
                data.put(PlaybackEvent.Action.WAIT_TIME.toString(), playback.getWaitTime());
                data.put(PlaybackEvent.Action.DURATION.toString(), playback.getDuration());
                data.put(PlaybackEvent.Action.MINUTES.toString(), TimeUtils.convertSecToMin(playback.getSeconds()));
                data.put(PlaybackEvent.Action.SECONDS.toString(), playback.getSeconds());
                data.put(PlaybackEvent.Action.PERCENT.toString(), playback.getPercent());
                break;
            // These seven types share a single payload that, unlike the playing case, has no wait
            // time.
            case VIDEO_PROGRESSED:
            case VIDEO_COMPLETED:
            case VIDEO_ACTIONED:
            case VIDEO_PAUSED:
            case VIDEO_RESUMED:
            case VIDEO_SEEKED:
            case VIDEO_BUFFERED:
                data.put(PlaybackEvent.Action.PATH.toString(), playback.getPath());
                data.put(PlaybackEvent.Action.DURATION.toString(), playback.getDuration());
                data.put(PlaybackEvent.Action.MINUTES.toString(), TimeUtils.convertSecToMin(playback.getSeconds()));
                data.put(PlaybackEvent.Action.SECONDS.toString(), playback.getSeconds());
                data.put(PlaybackEvent.Action.PERCENT.toString(), playback.getPercent());
                break;
            // Chain play reports only the countdown and the next item, with no path or position.
            case VIDEO_CHAINPLAYED:
                data.put(PlaybackEvent.Action.COUNTDOWN.toString(), playback.getCountDown());
                data.put(PlaybackEvent.Action.NEXT_ITEM.toString(), playback.getItem());
                break;
            // Playback errors report path, duration and position but leave out percent and wait
            // time.
            case VIDEO_ERROR:
                data.put(PlaybackEvent.Action.PATH.toString(), playback.getPath());
                data.put(PlaybackEvent.Action.DURATION.toString(), playback.getDuration());
                data.put(PlaybackEvent.Action.MINUTES.toString(), TimeUtils.convertSecToMin(playback.getSeconds()));
                data.put(PlaybackEvent.Action.SECONDS.toString(), playback.getSeconds());
                break;
            default:
                break;
        }

        return data;
    }

    /**
     * Copies all seven Error fields into a map keyed by ErrorEvent action names; unset fields
     * appear as null entries rather than being left out.
     */
    Map<String, Object> getErrorDetail(Error error) {
        Map<String, Object> data = new HashMap<>();

        data.put(ErrorEvent.Action.TYPE.toString(), error.getType());
        data.put(ErrorEvent.Action.CODE.toString(), error.getCode());
        data.put(ErrorEvent.Action.STATUS.toString(), error.getStatus());
        data.put(ErrorEvent.Action.MESSAGE.toString(), error.getMessage());
        data.put(ErrorEvent.Action.PATH.toString(), error.getPath());
        data.put(ErrorEvent.Action.DATA.toString(), error.getData());
        data.put(ErrorEvent.Action.IS_FATAL.toString(), error.getIsFatal());
        return data;
    }

    /**
     * SERVER_ERROR and SYSTEM_ERROR events are fatal; every other type, VIDEO_ERROR included, is
     * not.
     */
    private boolean isFatal(PayloadEvent.TypeEnum eventType) {
        return eventType == PayloadEvent.TypeEnum.SERVER_ERROR || eventType == PayloadEvent.TypeEnum.SYSTEM_ERROR;
    }

    private boolean isVideoError(PayloadEvent.TypeEnum eventType) {
        return eventType == PayloadEvent.TypeEnum.VIDEO_ERROR;
    }

    /**
     * Compares the ErrorEvent.Type that NetworkUtils derives from the throwable, not the
     * PayloadEvent type of the event being reported.
     */
    private int getErrorCode(ErrorEvent.Type errorType, int code) {
        return errorType == ErrorEvent.Type.SERVER_ERROR ? PLAYBACK_SERVER_ERROR_CODE : code;
    }
}
