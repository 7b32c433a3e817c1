/*
 * Wraps the content API's list endpoints as RxJava Singles and gives access to the shared list
 * model. Each of the three fetch methods reads paging, rating, ordering and device values from a
 * ListParams and adds the account's subscription and segmentation tags and the session's language
 * code. The call then runs through the scheduler and response-unwrapping transformers and is
 * narrowed to one emission. Failures go to the inherited onError with an analytics model holding
 * the current page route, and still reach the subscriber. The remaining methods read
 * continue-watching inclusions out of ListData and store fetched lists and entry properties in the
 * ListModel.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.ApiConstants;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.BaseContentActions;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.model.ContinueWatchingListData;
import axis.android.sdk.service.model.ContinueWatchingListDataExpansion;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.ListData;

import io.reactivex.Single;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ListActions extends BaseContentActions {
    /**
     * Read on every request for subscription and segmentation tags, so each call uses the account
     * state current at that moment.
     */
    private final AccountModel accountModel;
    private final ListModel listModel;
    /**
     * Only used to stamp the page route onto error analytics.
     */
    private final PageModel pageModel;


    public ListActions(ApiHandler apiHandler, SessionManager sessionManager, AccountModel accountModel, ListModel listModel,
                       PageModel pageModel, AnalyticsActions analyticsActions) {
        super(apiHandler, sessionManager, analyticsActions);
        this.accountModel = accountModel;
        this.listModel = listModel;
        this.pageModel = pageModel;
    }

    /**
     * Enum-valued params (order, orderBy, itemType) are sent as their toString() forms, or as null
     * when unset. Unlike the other fetches, this one also passes a fixed string literal and the
     * internal build version.
     */
    public Single<ItemList> getItemList(ListParams params) {
        // singleOrError turns the stream into a Single: an empty stream fails with
        // NoSuchElementException, and more than one item fails with IllegalArgumentException.
        // doOnError only observes, so the error still reaches the subscriber after onError has
        // run. The analytics model is built inside the lambda, so it takes the page route at the
        // time of failure.
        return contentApi.getList(
                params.getId(),
                params.getPage(),
                params.getPageSize(),
                params.getMaxRating(),
                (params.getOrder() != null) ? params.getOrder().toString() : null,
                (params.getOrderBy() != null) ? params.getOrderBy().toString() : null,
                params.getParam(),
                (params.getItemType() != null) ? params.getItemType().toString() : null,
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode(),
                "tv_firetv",
                ApiConstants.INTERNAL_BUILD_VERSION)
                     .compose(RxUtils.Observables.setSchedulers())
                     .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                     .doOnError(throwable -> onError(throwable, createAnalyticsUiModel())).singleOrError();
    }

    /**
     * Same pipeline as getItemList, but order is the only enum param sent. orderBy, itemType,
     * param and the two fixed trailing values are not part of this request.
     */
    public Single<ItemList> getItemChildrenList(ListParams params) {
        return contentApi.getItemChildrenList(
                params.getId(),
                params.getPage(),
                params.getPageSize(),
                params.getMaxRating(),
                (params.getOrder() != null) ? params.getOrder().toString() : null,
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                     .compose(RxUtils.Observables.setSchedulers())
                     .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                     .doOnError(throwable -> onError(throwable, createAnalyticsUiModel())).singleOrError();
    }

    /**
     * Sends no ordering at all: only id, paging, rating, device, account values, featured flags
     * and language.
     */
    public Single<ItemList> getItemRelatedList(ListParams params) {
        return contentApi.getItemRelatedList(params.getId(),
                params.getPage(),
                params.getPageSize(),
                params.getMaxRating(),
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                     .compose(RxUtils.Observables.setSchedulers())
                     .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                     .doOnError(throwable -> onError(throwable, createAnalyticsUiModel())).singleOrError();
    }

    public ListModel getListModel() {
        return listModel;
    }

    private Map<String, ContinueWatchingListDataExpansion> getItemInclusions(ContinueWatchingListData continueWatchingListData) {
        return continueWatchingListData.getItemInclusions();
    }

    /**
     * Returns null when listData or its continue-watching data is absent, when no inclusion exists
     * for id, or when type is not "show", "episode" or "season". For example, type "episode" with
     * an inclusion under id returns that inclusion's episode, while type "movie" returns null.
     * type is switched on directly, so it must be non-null.
     */
    public ItemSummary getExpansionItem(String id, ListData listData, String type) {
        ItemSummary itemSummary = null;
        if (listData != null && listData.getContinueWatching() != null) {
            ContinueWatchingListData continueWatchingListData = listData.getContinueWatching();
            ContinueWatchingListDataExpansion continueWatchingListDataExpansion = getItemInclusions(continueWatchingListData).get(id);
            if (continueWatchingListDataExpansion != null) {
                switch (type) {
                    case "show":
                        itemSummary = continueWatchingListDataExpansion.getShow();
                        break;
                    case "episode":
                        itemSummary = continueWatchingListDataExpansion.getEpisode();
                        break;
                    case "season":
                        itemSummary = continueWatchingListDataExpansion.getSeason();
                        break;
                }
            }
        }
        return itemSummary;
    }

    /**
     * Both adders write into the ListModel returned by getListModel, the same instance passed to
     * the constructor.
     */
    public void addItemList(ItemList itemList) {
        getListModel().addItemList(itemList);
    }

    public void addPageEntryProperties(String pageEntryTemplate, PageEntryProperties pageEntryProperties) {
        getListModel().addEntryProperties(pageEntryTemplate, pageEntryProperties);
    }

    /**
     * Creates a new model per failure, carrying only the page route read from the PageModel at
     * that moment.
     */
    private AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel()
                .pageRoute(pageModel.getPageRoute());
    }
}
