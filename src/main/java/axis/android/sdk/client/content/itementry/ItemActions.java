/*
 * Fetches item details and the item that plays next from the content API, and broadcasts item
 * detail updates to subscribers. Both fetches combine the request parameters with account data,
 * run on the schedulers set by RxUtils, and unwrap the response so API errors surface on the
 * stream. Each fetch ends as a Single. A BehaviorRelay keeps the last ItemDetail passed to
 * notifyItemDetailUpdated, so a late subscriber gets it at once. The shared ItemModel is only held
 * and handed out here.
 */
package axis.android.sdk.client.content.itementry;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.BaseContentActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.NextItem;
import axis.android.sdk.service.model.NextPlaybackItem;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Single;

import javax.inject.Singleton;

@Singleton
public class ItemActions extends BaseContentActions {
    /**
     * BehaviorRelay replays its last value to each new subscriber and, being a relay, never ends
     * with an error or completion.
     */
    private final Relay<ItemDetail> itemDetailSubject = BehaviorRelay.create();
    private final AccountModel accountModel;
    private final ItemModel itemModel;
    private final PageModel pageModel;

    public ItemActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel,
                       ItemModel itemModel, PageModel pageModel, AnalyticsActions analyticsActions) {
        super(apiHandler, sessionManager, analyticsActions);
        this.accountModel = accountModel;
        this.itemModel = itemModel;
        this.pageModel = pageModel;
    }

    /**
     * Expand type and season selection are sent as their lowercase strings, or null when unset;
     * for example ExpandType.CHILDREN becomes children. Errors are reported through onError with
     * the current page route before they reach the subscriber. singleOrError fails if the stream
     * emits no item or more than one.
     */
    public Single<ItemDetail> getItem(ItemParams itemParams) {
        return contentApi.getItem(itemParams.getId(),
                itemParams.getMaxRating(),
                itemParams.getExpandType() != null ? itemParams.getExpandType().toString() : null,
                itemParams.getSelectSeason() != null ? itemParams.getSelectSeason().toString() : null,
                itemParams.isUseCustomId(),
                itemParams.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                itemParams.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError(e -> onError(e, new AnalyticsUiModel().pageRoute(pageModel.getPageRoute())))
                .singleOrError();
    }

    public Single<NextPlaybackItem> getNextItem(ItemParams itemParams) {
        // Passes the literal 1 as the second argument. Unlike getItem, this request sends no
        // subscription or language, and errors are not passed to onError.
        return contentApi.getNextItem(itemParams.getId(), 1,
                itemParams.getDevice(), accountModel.getSegmentationTags())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .map(this::mapNextItemToNextPlaybackItem)
                .singleOrError();
    }

    /**
     * A null nextItem or next episode makes the mapping throw NullPointerException. That exception
     * is caught and logged as a warning, and the result is returned with setNext never called
     * instead of failing the stream.
     */
    private NextPlaybackItem mapNextItemToNextPlaybackItem(NextItem nextItem) {
        NextPlaybackItem nextPlaybackItem = new NextPlaybackItem();
        try {
            nextPlaybackItem.setNext(mapItemSummaryToItemDetail(nextItem.getNextEpisode()));
        } catch (NullPointerException ex) {
            AxisLogger.instance().w(ItemActions.class.getSimpleName(), "Error while mappingNexItemToNextPlaybackItem", ex);
        }
        return nextPlaybackItem;
    }


    /**
     * Copies the summary's fields one by one into a new ItemDetail. Any other ItemDetail fields
     * stay at their defaults. A null summary throws on the first getter, which the caller above
     * catches.
     */
    private ItemDetail mapItemSummaryToItemDetail(ItemSummary itemSummary) {
        ItemDetail itemDetail = new ItemDetail();
        itemDetail.setId(itemSummary.getId());
        itemDetail.setType(itemSummary.getType());
        itemDetail.setTitle(itemSummary.getTitle());
        itemDetail.setContextualTitle(itemSummary.getContextualTitle());
        itemDetail.setShortDescription(itemSummary.getShortDescription());
        itemDetail.setTagline(itemSummary.getTagline());
        itemDetail.setClassification(itemSummary.getClassification());
        itemDetail.setPath(itemSummary.getPath());
        itemDetail.setWatchPath(itemSummary.getWatchPath());
        itemDetail.setScopes(itemSummary.getScopes());
        itemDetail.setReleaseYear(itemSummary.getReleaseYear());
        itemDetail.setEpisodeCount(itemSummary.getEpisodeCount());
        itemDetail.setAvailableEpisodeCount(itemSummary.getAvailableEpisodeCount());
        itemDetail.setAvailableSeasonCount(itemSummary.getAvailableSeasonCount());
        itemDetail.setSeasonNumber(itemSummary.getSeasonNumber());
        itemDetail.setEpisodeNumber(itemSummary.getEpisodeNumber());
        itemDetail.setShowId(itemSummary.getShowId());
        itemDetail.setSeasonId(itemSummary.getSeasonId());
        itemDetail.setShowTitle(itemSummary.getShowTitle());
        itemDetail.setSeasonTitle(itemSummary.getSeasonTitle());
        itemDetail.setHasClosedCaptions(itemSummary.getHasClosedCaptions());
        itemDetail.setAverageUserRating(itemSummary.getAverageUserRating());
        itemDetail.setBadge(itemSummary.getBadge());
        itemDetail.setGenres(itemSummary.getGenres());
        itemDetail.setDuration(itemSummary.getDuration());
        itemDetail.setCustomId(itemSummary.getCustomId());
        itemDetail.setOffers(itemSummary.getOffers());
        itemDetail.setImages(itemSummary.getImages());
        itemDetail.setCustomFields(itemSummary.getCustomFields());
        itemDetail.setMaximumOfferEnd(itemSummary.getMaximumOfferEnd());
        itemDetail.setTrailersCount(itemSummary.getTrailersCount());
        itemDetail.setVamsCount(itemSummary.getVamsCount());
        itemDetail.setAdvisoryText(itemSummary.getAdvisoryText());
        return itemDetail;

    }

    /**
     * Pushes the detail to every current subscriber and keeps it as the value replayed to later
     * ones.
     */
    public void notifyItemDetailUpdated(ItemDetail itemDetail) {
        itemDetailSubject.accept(itemDetail);
    }

    /**
     * Returns the relay itself, so callers can both subscribe and push new values through it.
     */
    public Relay<ItemDetail> getItemDetailUpdateRelay() {
        return itemDetailSubject;
    }

    public ItemModel getItemModel() {
        return itemModel;
    }
}
