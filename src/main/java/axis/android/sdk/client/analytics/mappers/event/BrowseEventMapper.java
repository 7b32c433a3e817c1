/*
 * Builds PayloadEvent objects for browse events, with one overload per kind of source data: a
 * Page, a PageRoute, a Page with search results, a Page with a page entry, or a page entry with an
 * image type. Every overload maps the type through AnalyticsEventUtil.mapBrowseEvent and picks the
 * matching inherited getContext overload. Only the search variant adds a detail, which mapDetail
 * builds.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.SearchResults;

import java.util.HashMap;
import java.util.Map;

public class BrowseEventMapper extends BaseEventMapper<BrowseEvent> {

    public BrowseEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }

    public PayloadEvent mapToPayloadEvent(BrowseEvent.Type type, Page page) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapBrowseEvent(type))
                .context(getContext(page));
    }

    public PayloadEvent mapToPayloadEvent(BrowseEvent.Type type, PageRoute pageRoute) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapBrowseEvent(type))
                .context(getContext(pageRoute));
    }

    /**
     * The detail is null for any type other than SEARCHED, so passing search results with another
     * type gives an event with context only.
     */
    public PayloadEvent mapToPayloadEvent(BrowseEvent.Type type, Page page, SearchResults searchResults) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapBrowseEvent(type))
                .context(getContext(page, searchResults))
                .detail(mapDetail(type, searchResults));
    }

    public PayloadEvent mapToPayloadEvent(BrowseEvent.Type type, Page page, PageEntry pageEntry) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapBrowseEvent(type))
                .context(getContext(page, pageEntry));
    }

    public PayloadEvent mapToPayloadEvent(BrowseEvent.Type type, Page page, PageEntry pageEntry, ImageType imageType) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapBrowseEvent(type))
                .context(getContext(page, pageEntry, imageType));
    }

    /**
     * For SEARCHED this returns a map keyed by BrowseEvent.Action names, holding the term, the
     * total count and the per-type breakdown from mapDetailPageResultByType. searchResults is read
     * only in that branch, so any other type returns null without touching it.
     */
    private Object mapDetail(BrowseEvent.Type type, SearchResults searchResults) {

        Map<String, Object> detail = new HashMap<>();

        if (type == BrowseEvent.Type.SEARCHED) {
            detail.put(BrowseEvent.Action.TERM.toString(), searchResults.getTerm());
            detail.put(BrowseEvent.Action.RESULTS.toString(), searchResults.getTotal());
            detail.put(BrowseEvent.Action.RESULTS_BY_TYPE.toString(), mapDetailPageResultByType(searchResults));
            return detail;
        }

        return null;
    }
}
