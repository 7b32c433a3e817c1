/*
 * Shared base for the per-category event mappers. It builds PayloadContext objects by converting
 * pages, routes, entries, items and people through AnalyticsDataMapper and having AnalyticsModel
 * assemble them. It also exposes thin protected wrappers over both collaborators for detail
 * mapping, caching and sending payloads. Some context builders change AnalyticsModel state: the
 * search variant caches the mapped results before returning. The generic type slot is a plain
 * holder, written with setType and read with getType.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.model.Error;
import axis.android.sdk.analytics.model.NextPlaybackItem;
import axis.android.sdk.analytics.model.PayloadContext;
import axis.android.sdk.analytics.model.PayloadContextsItemItem;
import axis.android.sdk.analytics.model.PayloadContextsItemListImage;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.analytics.model.Playback;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.model.ErrorUiModel;
import axis.android.sdk.client.base.network.AxisServiceError;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;
import axis.android.sdk.service.model.SearchResults;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseEventMapper is a generic class to map the contexts, events and push the events to
 * event list.
 *
 * @param <T> Type of the passed event
 */
public class BaseEventMapper<T> {
    private final AnalyticsModel analyticsModel;
    private final AnalyticsDataMapper analyticsDataMapper;
    /**
     * Not set by the constructor, so getType returns null until setType is called.
     */
    private T type;

    public BaseEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        this.analyticsModel = analyticsModel;
        this.analyticsDataMapper = analyticsDataMapper;
    }

    /**
     * Context with no page, entry or item part, built entirely from AnalyticsModel's own state.
     */
    public PayloadContext getContext() {
        return analyticsModel.getPayloadContext();
    }

    public PayloadContext getContext(Page page) {
        return analyticsModel.getPayloadContext(analyticsDataMapper.mapToPageContext(page));
    }

    public PayloadContext getContext(PageRoute pageRoute) {
        return analyticsModel.getPayloadContext(analyticsDataMapper.mapToPageContext(pageRoute));
    }

    /**
     * The entry context needs the page as well as the entry, so both are passed to the data
     * mapper.
     */
    public PayloadContext getContext(Page page, PageEntry pageEntry) {
        return analyticsModel.getPayloadContext(
                analyticsDataMapper.mapToPageContext(page),
                analyticsDataMapper.mapToEntryContext(page, pageEntry));
    }

    public PayloadContext getContext(Page page, PageEntry pageEntry, ImageType imageType) {
        return analyticsModel.getPayloadContext(
                analyticsDataMapper.mapToPageContext(page),
                analyticsDataMapper.mapToEntryContext(page, pageEntry, imageType));
    }

    /**
     * Has a side effect: the mapped search results are cached in the model first, and only the
     * page context is returned.
     */
    public PayloadContext getContext(Page page, SearchResults searchResults) {
        analyticsModel.addSearchResultsToCache(analyticsDataMapper.mapToPageSearch(searchResults));
        return analyticsModel.getPayloadContext(analyticsDataMapper.mapToPageContext(page));
    }

    public PayloadContext getContext(Page page, PageEntry pageEntry, ItemSummary itemSummary) {
        return analyticsModel.getPayloadContext(
                analyticsDataMapper.mapToPageContext(page),
                analyticsDataMapper.mapToEntryContext(page, pageEntry),
                analyticsDataMapper.mapToItemContext(itemSummary));
    }

    /**
     * The item context comes from the item summary when present, otherwise from the person. If the
     * model reports an available entry, the context holds only the page and item. Otherwise the
     * first entry of the page is used, so the page must then have at least one entry.
     */
    public PayloadContext getContext(Page page, ItemSummary itemSummary, Person person) {
        PayloadContextsItemItem itemContext;
        if (itemSummary != null) {
            itemContext = analyticsDataMapper.mapToItemContext(itemSummary);
        } else {
            itemContext = analyticsDataMapper.mapToItemContext(person);
        }

        if (analyticsModel.isEntryAvailable()) {
            return analyticsModel.getPayloadContext(
                    analyticsDataMapper.mapToPageContext(page),
                    itemContext);
        } else {
            return analyticsModel.getPayloadContext(
                    analyticsDataMapper.mapToPageContext(page),
                    analyticsDataMapper.mapToEntryContext(page, page.getEntries().get(0)),
                    itemContext);
        }
    }

    public PayloadContext getContext(PageRoute pageRoute, ItemSummary itemSummary) {
        return analyticsModel.getPayloadContext(analyticsDataMapper.mapToPageContext(pageRoute),
                analyticsDataMapper.mapToItemContext(itemSummary));
    }

    /**
     * The throwable's error type is turned into a payload event type, which labels the mapped
     * error detail before it becomes an error context.
     */
    protected PayloadContext getErrorPayloadContext(ErrorUiModel errorUiModel) {
        PayloadEvent.TypeEnum type = AnalyticsEventUtil.mapErrorEvent(NetworkUtils
                .getErrorType(errorUiModel.getThrowable()));
        return analyticsModel.getErrorPayloadContext(analyticsDataMapper.mapErrorDetail(type, errorUiModel));
    }

    public T getType() {
        return type;
    }

    public void setType(T type) {
        this.type = type;
    }

    protected void addToEventList(PayloadEvent payloadEvent) {
        analyticsModel.sendEventPayload(payloadEvent);
    }

    protected void addEntryToCache(Page page, PageEntry pageEntry) {
        analyticsModel.addToCache(analyticsDataMapper.mapToEntryContext(page, pageEntry));
    }

    /**
     * Counts per category keyed by the action names. Example: 3 movies, 0 TV items and 2 people
     * give MOVIES 3, TV 0, PEOPLE 2. Movies and TV are read with getSize, people with the list
     * size, so all three must be non-null.
     */
    protected Map<String, Object> mapDetailPageResultByType(SearchResults searchResults) {
        Map<String, Object> map = new HashMap<>();
        map.put(BrowseEvent.Action.MOVIES.toString(), searchResults.getMovies().getSize());
        map.put(BrowseEvent.Action.TV.toString(), searchResults.getTv().getSize());
        map.put(BrowseEvent.Action.PEOPLE.toString(), searchResults.getPeople().size());
        return map;
    }

    protected void addItemDetailToStack(Object detail) {
        analyticsModel.addItemDetailToStack(detail);
    }

    protected PayloadContextsItemListImage mapToImageObject(ItemSummary itemItemSummary, ImageType imageType) {
        return analyticsDataMapper.mapToImageObject(itemItemSummary, imageType);
    }

    protected Object mapOfferDetail(Offer offer) {
        return analyticsDataMapper.mapOfferDetail(offer);
    }

    protected Map<String, Object> getPlayBackDetail(PlaybackEvent.Type type, Playback playback) {
        return analyticsDataMapper.getPlayBackDetail(type, playback);
    }

    protected Object getErrorDetail(Error error) {
        return analyticsDataMapper.getErrorDetail(error);
    }

    /**
     * The data mapper builds a Playback detail from the path and duration.
     */
    protected Playback mapPlaybackDetail(String path, int duration) {
        return analyticsDataMapper.mapPlaybackDetail(path, duration);
    }

    protected Error mapErrorDetail(PayloadEvent.TypeEnum type, AxisServiceError axisServiceError) {
        return analyticsDataMapper.mapErrorDetail(type, axisServiceError);
    }

    protected Error mapErrorDetail(PayloadEvent.TypeEnum type, AxisServiceError axisServiceError, int playerCode) {
        return analyticsDataMapper.mapErrorDetail(type, axisServiceError, playerCode);
    }

    protected Error mapErrorDetail(PayloadEvent.TypeEnum type, Throwable throwable, int playerCode) {
        return analyticsDataMapper.mapErrorDetail(type, throwable, playerCode);
    }

    protected Error mapErrorDetail(PayloadEvent.TypeEnum type, Throwable throwable) {
        return analyticsDataMapper.mapErrorDetail(type, throwable);
    }

    protected NextPlaybackItem mapNextPlaybackItem(ItemSummary itemItemSummary) {
        return analyticsDataMapper.mapNextPlaybackItem(itemItemSummary);
    }

    protected Object mapUserDetail(String action, String value) {
        return analyticsDataMapper.mapUserDetail(action, value);
    }
}
