/*
 * Builds PayloadEvents for item interactions such as clicks, focus, ratings, offers and bookmarks.
 * Each public overload maps the type through AnalyticsEventUtil.mapItemEvent, picks a getContext
 * variant for the page or route and the item, and packs its remaining arguments into one object
 * for mapDetail. mapDetail unpacks that object according to the event type, so the shape passed in
 * must match the type: a Tuple4 for clicked or focused items, a Tuple2 for offers, a Map for
 * detail views, and a plain value for ratings and bookmarks.
 */
package axis.android.sdk.client.analytics.mappers.event;

import axis.android.sdk.analytics.event.AnalyticsEventUtil;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.mappers.AnalyticsDataMapper;
import axis.android.sdk.client.analytics.mappers.BaseEventMapper;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.objects.Tuple2;
import axis.android.sdk.common.objects.Tuple4;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;

import java.util.HashMap;
import java.util.Map;

public class ItemsEventMapper extends BaseEventMapper {

    public ItemsEventMapper(AnalyticsModel analyticsModel, AnalyticsDataMapper analyticsDataMapper) {
        super(analyticsModel, analyticsDataMapper);
    }


    /**
     * The Tuple4 order is list, clicked item, image type, watched flag. mapDetail reads the slots
     * by position, so this order must stay in step with its ITEM_CLICKED and ITEM_FOCUSED branch.
     */
    public PayloadEvent mapToPayloadEvent(ItemEvent.Type eventType, Page page, PageEntry pageEntry, ItemList focusedItemsList, ItemSummary clickedItem, ImageType imageType, boolean isItemDetailWatched) {

        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapItemEvent(eventType))
                .context(getContext(page, pageEntry, clickedItem))
                .detail(mapDetail(eventType, Tuple4.create(focusedItemsList, clickedItem, imageType, isItemDetailWatched)));
    }

    public PayloadEvent mapToPayloadEvent(ItemEvent.Type clicked, PageRoute pageRoute, ItemList focusedItemsList, ItemSummary clickedItem, ImageType imageType) {

        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapItemEvent(clicked))
                .context(getContext(pageRoute, clickedItem))
                .detail(mapDetail(clicked, Tuple4.create(focusedItemsList, clickedItem, imageType, false)));
    }

    public PayloadEvent mapToPayloadEvent(ItemEvent.Type rated, Page page, ItemSummary itemSummary, Person person, Object object) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapItemEvent(rated))
                .context(getContext(page, itemSummary, person))
                .detail(object != null ? mapDetail(rated, object) : null);
    }

    public PayloadEvent mapToPayloadEvent(ItemEvent.Type type, Page page, ItemSummary itemSummary, Object object) {
        // Delegates to the overload above with a null Person.
        return mapToPayloadEvent(type, page, itemSummary, null, object);
    }

    public PayloadEvent mapToPayloadEvent(ItemEvent.Type type, Page page, ItemSummary item, String action, Offer offer) {

        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapItemEvent(type))
                .context(getContext(page, item, null))
                .detail(mapDetail(type, Tuple2.create(action, offer)));
    }

    public PayloadEvent mapToPayloadEvent(ItemEvent.Type type, PageRoute pageRoute, ItemSummary itemSummary, Object object) {
        return new PayloadEvent()
                .type(AnalyticsEventUtil.mapItemEvent(type))
                .context(getContext(pageRoute, itemSummary))
                .detail(mapDetail(type, object));
    }


    /**
     * Returns an empty map for types with no branch, and for clicked or focused events whose
     * object is not a Tuple4.
     */
    private Object mapDetail(ItemEvent.Type type, Object object) {
        Map<String, Object> detail = new HashMap<>();

        switch (type) {
            case ITEM_CLICKED:
            case ITEM_FOCUSED:

                if (object instanceof Tuple4) {

                    Tuple4 quadruple = (Tuple4) object;

                    if (quadruple.getItem1() != null) {
                        // The position is the index of the clicked item within the focused list,
                        // so an item that is missing from the list is recorded as -1.
                        detail.put(ItemEvent.Action.POSITION.toString(), ((ItemList) quadruple.getItem1()).getItems().indexOf(quadruple.getItem2()));
                    }

                    if (quadruple.getItem3() != null) {
                        detail.put(ItemEvent.Action.IMAGE.toString(), mapToImageObject((ItemSummary) quadruple.getItem2(), (ImageType) quadruple.getItem3()));
                    }

                    // The watched flag is unboxed here, so this branch needs the fourth slot to
                    // hold a non-null Boolean.
                    if ((boolean) quadruple.getItem4()) {
                        addItemDetailToStack(detail);
                    }
                }
                break;
            case ITEM_DETAIL_VIEWED:
                // Detail views skip the new map and return the caller's Map itself as the detail.
                return (Map) object;
            case ITEM_RATED:
                detail.put(ItemEvent.Action.RATING.toString(), object);
                break;
            case ITEM_WATCHED:
                return null;
            case ITEM_OFFERED:

                if (object instanceof Tuple2) {
                    Tuple2 tuple2 = (Tuple2)object;
                    detail.put(ItemEvent.Action.ACTION.toString(), tuple2.getItem1());
                    detail.put(ItemEvent.Action.OFFER.toString(), mapOfferDetail((Offer) tuple2.getItem2()));
                }
                break;
            case ITEM_RENTED:
            case ITEM_OWNED:
                detail.put(ItemEvent.Action.OFFER.toString(), mapOfferDetail((Offer) object));
                break;
            case ITEM_BOOKMARKED:
                detail.put(ItemEvent.Action.IS_BOOKMARKED.toString(), object);
                break;
        }

        return detail;
    }
}
