/*
 * Turns UI-level analytics requests into payload events and into the typed event objects returned
 * to callers. Each public add method reads the fields it needs from an AnalyticsUiModel, or takes
 * a type or value directly. It then picks an overload of one of the per-category mappers obtained
 * once from EventActions, forwards the resulting payload to AnalyticsModel through addToEventList,
 * and wraps it in an AnalyticsEvent. The payload is forwarded even when it is null. In that case
 * every method except addEvent returns null instead of an event. Item clicks also store an entry
 * context in AnalyticsModel's cache.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.analytics.event.AnalyticsEvent;
import axis.android.sdk.analytics.event.AppEvent;
import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.CustomEvent;
import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.analytics.model.PayloadEvent;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.analytics.mappers.event.AppEventMapper;
import axis.android.sdk.client.analytics.mappers.event.BrowseEventMapper;
import axis.android.sdk.client.analytics.mappers.event.CustomEventMapper;
import axis.android.sdk.client.analytics.mappers.event.ErrorEventMapper;
import axis.android.sdk.client.analytics.mappers.event.ItemsEventMapper;
import axis.android.sdk.client.analytics.mappers.event.PlaybackEventMapper;
import axis.android.sdk.client.analytics.mappers.event.UserEventMapper;
import axis.android.sdk.client.analytics.model.ErrorUiModel;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Offer;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.Person;
import axis.android.sdk.service.model.SearchResults;

import java.util.Objects;

import javax.inject.Singleton;

/**
 * AnalyticsEventMapper to map the Page structure to separate types of analytics
 * events of browse, item, playback, user, error, app and custom events
 */
@Singleton
public class AnalyticsEventMapper {
    /**
     * Receives every payload sent from this class, supplies the cached item detail for
     * detail-viewed events, and stores entry contexts on clicks.
     */
    private final AnalyticsModel analyticsModel;
    /**
     * Used here only to build the entry context that is cached when an item is clicked.
     */
    private final AnalyticsDataMapper analyticsDataMapper;

    /**
     * Each mapper is fetched once in the constructor. EventActions builds a new instance on every
     * getter call, so this object keeps its own set for its lifetime.
     */
    private final AppEventMapper appEventMapper;
    private final BrowseEventMapper browseEventMapper;
    private final ItemsEventMapper itemsEventMapper;
    private final PlaybackEventMapper playbackEventMapper;
    private final UserEventMapper userEventMapper;
    private final ErrorEventMapper errorEventMapper;
    private final CustomEventMapper customEventMapper;

    public AnalyticsEventMapper(AnalyticsModel analyticsModel,
                                AnalyticsDataMapper analyticsDataMapper,
                                EventActions eventActions) {
        this.analyticsModel = analyticsModel;
        this.analyticsDataMapper = analyticsDataMapper;
        this.appEventMapper = eventActions.getAppEventMapper();
        this.browseEventMapper = eventActions.getBrowseEventMapper();
        this.itemsEventMapper = eventActions.getItemsEventMapper();
        this.playbackEventMapper = eventActions.getPlaybackEventMapper();
        this.userEventMapper = eventActions.getUserEventMapper();
        this.errorEventMapper = eventActions.getErrorEventMapper();
        this.customEventMapper = eventActions.getCustomEventMapper();
    }

    /**
     * Application events added to event list.
     *
     * @param type App event type
     */
    public AnalyticsEvent addEvent(AppEvent.Type type) {
        // The AppEvent is built and returned even if the mapper gives back a null payload, unlike
        // the other add methods.
        PayloadEvent payloadEvent = appEventMapper.mapToPayloadEvent(type);
        addToEventList(payloadEvent);
        return new AppEvent(type, payloadEvent);
    }

    /**
     * Browse events added to the event list of type page viewed, searched,
     * entry viewed and entry interacted.
     *
     * @param analyticsUiModel AnalyticsUiModel is a common model to pass
     *                         around to events
     */
    public AnalyticsEvent addBrowseEvent(BrowseEvent.Type type,
                                         AnalyticsUiModel analyticsUiModel) {
        Page page = analyticsUiModel.getPage();
        PageRoute pageRoute = analyticsUiModel.getPageRoute();
        PageEntry pageEntry = analyticsUiModel.getPageEntry();
        SearchResults searchResults = analyticsUiModel.getSearchResults();
        ImageType imageType = analyticsUiModel.getImageType();

        // Stays null for any type without a case below. The null is still forwarded, and the
        // method then returns null.
        PayloadEvent payloadEvent = null;

        switch (type) {
            case PAGE_VIEWED_DYNAMIC:
            case PAGE_VIEWED_DYNAMIC_UPDATE:
                payloadEvent = browseEventMapper.mapToPayloadEvent(type, page);
                break;
            case PAGE_VIEWED_STATIC:
                payloadEvent = browseEventMapper.mapToPayloadEvent(type, pageRoute);
                break;
            case SEARCHED:
                payloadEvent = browseEventMapper.mapToPayloadEvent(type, page, searchResults);
                break;
            case ENTRY_VIEWED:
                payloadEvent = browseEventMapper.mapToPayloadEvent(type, page, pageEntry);
                break;
            case ENTRY_INTERACTED:
                // The image type is optional. With it, the four-argument overload adds image data;
                // without it, the mapping is the same as ENTRY_VIEWED.
                if (imageType != null) {
                    payloadEvent = browseEventMapper.mapToPayloadEvent(type, page, pageEntry, imageType);
                } else {
                    payloadEvent = browseEventMapper.mapToPayloadEvent(type, page, pageEntry);
                }
                break;
            default:
                break;
        }

        addToEventList(payloadEvent);
        // Callers must handle a null result for unmapped browse types.
        return payloadEvent != null ? new BrowseEvent(type, payloadEvent) : null;
    }

    /**
     * Item events added to the event list of type item viewed, clicked, watched,
     * focused, detail viewed, bookmarked, actioned, offered, rented, owned and rated
     *
     * @param type             Item event type
     * @param analyticsUiModel AnalyticsUiModel is a common model to pass
     *                         around to events
     */
    public AnalyticsEvent addItemEvent(ItemEvent.Type type,
                                       AnalyticsUiModel analyticsUiModel) {
        Page page = analyticsUiModel.getPage();
        PageRoute pageRoute = analyticsUiModel.getPageRoute();
        PageEntry pageEntry = analyticsUiModel.getPageEntry();
        ItemList itemList = analyticsUiModel.getItemList();
        ItemSummary itemSummary = analyticsUiModel.getItemSummary();
        ImageType imageType = analyticsUiModel.getImageType();
        String action = analyticsUiModel.getAction();
        Offer offer = analyticsUiModel.getOffer();
        Object detail = analyticsUiModel.getDetail();
        Person person = analyticsUiModel.getPerson();


        PayloadEvent payloadEvent = null;
        // Computed before the switch because it both selects the mapper's click behaviour and
        // decides whether the entry is cached.
        boolean isItemClicked = type == ItemEvent.Type.ITEM_CLICKED;
        switch (type) {
            case ITEM_VIEWED:
            case ITEM_CLICKED:
            case ITEM_WATCHED:
            case ITEM_FOCUSED:
                // For the four interaction types, the branches are tried in order. A page with an
                // item list, or with an ITEMENTRY entry, takes the entry-aware mapping. A page
                // alone takes the item-or-person mapping. Only a route gives the route mapping,
                // and none of these gives a null payload. When itemList is null the entry's type
                // is read, so page callers without a list must pass an entry. Example: page set,
                // list null, entry type ITEMENTRY takes the first branch.
                if (page != null && (itemList != null || pageEntry.getType() == PageEntry.TypeEnum.ITEMENTRY)) {
                    payloadEvent = itemsEventMapper.mapToPayloadEvent(type, page, pageEntry,
                            itemList, itemSummary, imageType, isItemClicked);
                    if (isItemClicked) {
                        // Only clicks that reach this first branch cache the entry context; clicks
                        // mapped by the page-only or route branches cache nothing.
                        addEntryToCache(page, pageEntry);
                    }
                } else if (page != null) {
                    payloadEvent = itemsEventMapper.mapToPayloadEvent(type, page, itemSummary, person, imageType);
                } else if (pageRoute != null) {
                    payloadEvent = itemsEventMapper.mapToPayloadEvent(type, pageRoute, itemList, itemSummary, imageType);
                }
                break;
            case ITEM_DETAIL_VIEWED:
                // The detail comes from AnalyticsModel's cache, not from the UI model's detail
                // field, which ITEM_BOOKMARKED uses instead.
                payloadEvent = itemsEventMapper.mapToPayloadEvent(type, page, itemSummary, analyticsModel.getItemDetailFromCache());
                break;
            case ITEM_BOOKMARKED:
                payloadEvent = itemsEventMapper.mapToPayloadEvent(type, page, itemSummary, detail);
                break;
            case ITEM_ACTIONED:
            case ITEM_OFFERED:
            case ITEM_RENTED:
            case ITEM_OWNED:
                // These four commerce-style types all carry the same action string and offer.
                payloadEvent = itemsEventMapper.mapToPayloadEvent(type, page, itemSummary, action, offer);
                break;
            case ITEM_RATED:
                if (page != null && pageRoute == null) {
                    payloadEvent = itemsEventMapper.mapToPayloadEvent(type, page, itemSummary, detail);
                } else {
                    payloadEvent = itemsEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary, detail);
                }
                break;
            default:
                break;
        }

        addToEventList(payloadEvent);
        // getDynamicSegments must not return null. A non-empty list is attached to the returned
        // event, but the forwarded payload is the same either way.
        if (!analyticsUiModel.getDynamicSegments().isEmpty()) {
            return payloadEvent != null ? new ItemEvent(type, payloadEvent, analyticsUiModel.getDynamicSegments()) : null;
        }
        return payloadEvent != null ? new ItemEvent(type, payloadEvent) : null;
    }

    /**
     * Custom event of type setCampaignId added to the event list
     */
    public AnalyticsEvent setCampaignId(String campaignId) {
        // The mapper may return null, in which case null is still forwarded and no CustomEvent is
        // created.
        PayloadEvent payloadEvent = customEventMapper.mapCustomEventSetCampaignId(campaignId);
        addToEventList(payloadEvent);
        return payloadEvent != null ? new CustomEvent(CustomEvent.Type.SET_CAMPAIGN_ID, payloadEvent) : null;
    }

    /**
     * Playback events added to the event list of type videoInitialized, videoRequested,
     * videoPlaying, videoProgressed, videoCompleted, videoPaused, videoResumed,
     * videoSeeked, videoBuffered, videoError, videoRestarted and videoChainplayed
     *
     * @param type             Playback event type
     * @param analyticsUiModel AnalyticsUiModel is a common model to pass
     *                         around to events
     * @param waitTime         Waiting time on video request
     */
    public AnalyticsEvent addPlaybackEvent(PlaybackEvent.Type type,
                                           AnalyticsUiModel analyticsUiModel,
                                           long waitTime) {
        // Every field is read up front whatever the type; each case below passes only the subset
        // its mapper overload accepts.
        PageRoute pageRoute = analyticsUiModel.getPageRoute();
        ItemSummary itemSummary = analyticsUiModel.getItemSummary();
        String path = analyticsUiModel.getPath();
        long duration = analyticsUiModel.getDuration();
        long currentDuration = analyticsUiModel.getCurrentDuration();
        int currentChainplayCountdown = analyticsUiModel.getCurrentChainplayCountdown();
        ItemSummary nextPlaybackItem = analyticsUiModel.getNextPlaybackItem();
        int percent = analyticsUiModel.getPercent();
        Throwable throwable = analyticsUiModel.getThrowable();
        int errorCode = analyticsUiModel.getErrorCode();
        String playerName = analyticsUiModel.getPlayerName();
        String regionalVpid = analyticsUiModel.getRegionalVpid();
        String playerVersion = analyticsUiModel.getPlayerVersion();
        String title = analyticsUiModel.getTitle();
        String serviceName = analyticsUiModel.getServiceName();
        Boolean live = analyticsUiModel.getLive();

        PayloadEvent payloadEvent = null;
        switch (type) {
            case VIDEO_INITIALIZED:
                payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary);
                break;
            case VIDEO_REQUESTED:
                // Only VIDEO_REQUESTED carries player name, version, title, regional id, service
                // name and live flag. waitTime is used only here and by VIDEO_PLAYING.
                payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary,
                        path, waitTime, duration, playerName, playerVersion,
                        title, regionalVpid, serviceName, live);
                break;
            case VIDEO_PLAYING:
                payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary,
                        path, waitTime, duration, currentDuration, percent);
                break;
            // These six position-reporting types share one overload with position, duration and
            // percent but no wait time.
            case VIDEO_PROGRESSED:
            case VIDEO_COMPLETED:
            case VIDEO_BUFFERED:
            case VIDEO_PAUSED:
            case VIDEO_RESUMED:
            case VIDEO_SEEKED:
                payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary,
                        path, duration, currentDuration, percent);
                break;
            case VIDEO_ERROR:
                // When the throwable carries an AxisServiceError, that service error is mapped
                // instead of the raw throwable. duration is narrowed to int because both error
                // overloads take an int.
                if (NetworkUtils.getAxisServiceError(throwable) == null) {
                    payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute,
                            itemSummary, path, (int) duration, throwable, errorCode);
                } else {
                    payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute,
                            itemSummary, path, (int) duration,
                            NetworkUtils.getAxisServiceError(throwable), errorCode);
                }
                break;
            case VIDEO_RESTARTED:
                payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary);
                break;
            case VIDEO_CHAINPLAYED:
                // The countdown value and the upcoming item describe the next video queued for
                // chain play.
                payloadEvent = playbackEventMapper.mapToPayloadEvent(type, pageRoute, itemSummary,
                        currentChainplayCountdown, nextPlaybackItem);
                break;
            default:
                break;
        }

        addToEventList(payloadEvent);
        return payloadEvent != null ? new PlaybackEvent(type, payloadEvent) : null;
    }

    /**
     * Error events added to the event list.
     *
     * @param analyticsUiModel AnalyticsUiModel is a common model to pass
     *                         around to events
     */
    public AnalyticsEvent addErrorEvent(AnalyticsUiModel analyticsUiModel) {
        PageRoute pageRoute = analyticsUiModel.getPageRoute();
        Throwable throwable = analyticsUiModel.getThrowable();

        // No null default is needed because both branches below assign a payload.
        PayloadEvent payloadEvent;
        if (NetworkUtils.getAxisServiceError(throwable) != null) {
            payloadEvent = errorEventMapper.mapToPayloadEvent(NetworkUtils.getErrorType(throwable),
                    pageRoute, Objects.requireNonNull(NetworkUtils.getAxisServiceError(throwable)));
        } else {
            payloadEvent = errorEventMapper.mapToPayloadEvent(NetworkUtils.getErrorType(throwable),
                    pageRoute, throwable);
        }

        addToEventList(payloadEvent);
        // The error type is derived from the throwable again, so the event type matches the one
        // given to the mapper.
        return payloadEvent != null ? new ErrorEvent(NetworkUtils.getErrorType(throwable), payloadEvent) : null;
    }

    /**
     * Error events added to the event list.
     *
     * @param errorUiModel ErrorUiModel is a parameter model to pass the error details
     */
    public ErrorEvent addErrorEvent(ErrorUiModel errorUiModel) {
        // All error detail comes from the ErrorUiModel; the event type is derived from its
        // throwable.
        PayloadEvent payloadEvent = errorEventMapper.mapErrorToPayloadEvent(errorUiModel);
        addToEventList(payloadEvent);
        return payloadEvent != null ? new ErrorEvent(NetworkUtils.getErrorType(
                errorUiModel.getThrowable()), payloadEvent) : null;
    }

    /**
     * User events added to the event list.
     *
     * @param type             User Event type
     * @param analyticsUiModel AnalyticsUiModel is a common model to pass
     *                         around to events
     */
    public AnalyticsEvent addUserEvent(UserEvent.Type type,
                                       AnalyticsUiModel analyticsUiModel) {
        PayloadEvent payloadEvent = null;
        // With no UI model, any type, including ones that need page or value data below, is mapped
        // from the type alone.
        if (analyticsUiModel == null) {
            payloadEvent = userEventMapper.mapToPayloadEvent(type);
        } else {
            Page page = analyticsUiModel.getPage();
            PageRoute pageRoute = analyticsUiModel.getPageRoute();
            String action = analyticsUiModel.getAction();
            String value = analyticsUiModel.getValue();
            Object detail = analyticsUiModel.getDetail();
            switch (type) {
                // These two types need no page or value data even when a model is supplied.
                case USER_IDENTIFIED:
                case USER_PROFILE_SELECTED:
                    payloadEvent = userEventMapper.mapToPayloadEvent(type);
                    break;
                case USER_ACTIONED:
                    payloadEvent = userEventMapper.mapToPayloadEvent(type, pageRoute, action, value);
                    break;
                // These five types carry only the single value string from the model.
                case USER_UPDATED_MIN_RATING:
                case NEWSLETTER_UPDATE:
                case DROPDOWN_SELECTION:
                case IAP_SUCCESSFUL:
                case IAP_FAILED:
                    payloadEvent = userEventMapper.mapToPayloadEvent(type, value);
                    break;
                case USER_SIGNED_OUT:
                    payloadEvent = userEventMapper.mapToPayloadEvent(type, page, detail);
                    break;
                case CTA_CLICKED:
                    payloadEvent = userEventMapper.mapToPayloadEvent(type, page, value);
                    break;
                default:
                    break;
            }

        }
        // Forwarded after either path, including null for types without a case in the switch.
        addToEventList(payloadEvent);
        return payloadEvent != null ? new UserEvent(type, payloadEvent) : null;
    }

    /**
     * Passes the event payload on to the analytics model.
     *
     * @param payloadEvent contains type and detail of an event
     */
    private void addToEventList(PayloadEvent payloadEvent) {
        // Every add method routes its payload through here, so this is the single place where
        // payloads reach the model.
        analyticsModel.sendEventPayload(payloadEvent);
    }

    /**
     * Add the entry to cache.
     *
     * @param page      current page
     * @param pageEntry current page Entry to cache
     */
    private void addEntryToCache(Page page, PageEntry pageEntry) {
        // The cached context is built from the current page and the clicked entry, as called only
        // from the ITEM_CLICKED path.
        analyticsModel.addToCache(analyticsDataMapper.mapToEntryContext(page, pageEntry));
    }

}
