/*
 * Wraps the profile endpoints of the service API as RxJava Single and Completable calls for the
 * active profile. Each method builds a request from the caller's parameters plus the account's
 * segmentation tags, subscription and the session language code. It runs the request through the
 * shared scheduler transformer and unwraps the response, so a failed response becomes a stream
 * error. The stream is then reduced to one result or to completion. Several calls also write into
 * the shared ProfileModel once the server answers: profile details, the watched map, bookmarks,
 * ratings and the continue-watching cache. requestProfile must authorize the profile before the
 * profile is fetched.
 */
package axis.android.sdk.client.account.profile;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.TokenRequestUtils;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.content.listentry.ListOrderByType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.common.rx.RxUtils;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.ProfileUpdate;
import axis.android.sdk.service.model.UserRating;
import axis.android.sdk.service.model.Watched;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ProfileActions {
    /**
     * Service interface created once by the ApiHandler in the constructor; every request in this
     * class goes through it.
     */
    private final ProfileApi profileApi;
    /**
     * Profile cache shared with any other holder of this ProfileModel. Success callbacks below
     * update it, and clear empties it.
     */
    private final ProfileModel profileModel;
    /**
     * Supplies the language code sent with most requests.
     */
    private final SessionManager sessionManager;
    /**
     * Source of the segmentation tags and subscription added to requests.
     */
    private final AccountModel accountModel;
    private final AuthActions authActions;

    /**
     * The ProfileApi is created here, so the ApiHandler must already be able to create services
     * when this object is built.
     */
    public ProfileActions(ApiHandler apiHandler, SessionManager sessionManager, ProfileModel profileModel, AccountModel accountModel, AuthActions authActions) {
        this.sessionManager = sessionManager;
        this.profileApi = apiHandler.createService(ProfileApi.class);
        this.profileModel = profileModel;
        this.accountModel = accountModel;
        this.authActions = authActions;
    }

    /**
     * Drops only the cached profile data in ProfileModel; no request is sent.
     */
    public void clear() {
        profileModel.clearCache();
    }

    public ProfileModel getProfileModel() {
        return profileModel;
    }

    /**
     * Copies only these eleven fields from the ProfileDetail into a new ProfileSummary. A null
     * profileDetail throws a NullPointerException.
     */
    public static ProfileSummary convertToProfileSummery(ProfileDetail profileDetail) {
        return new ProfileSummary()
                .id(profileDetail.getId())
                .name(profileDetail.getName())
                .pinEnabled(profileDetail.getPinEnabled())
                .purchaseEnabled(profileDetail.getPurchaseEnabled())
                .color(profileDetail.getColor())
                .segments(profileDetail.getSegments())
                .isActive(profileDetail.getIsActive())
                .marketingEnabled(profileDetail.getMarketingEnabled())
                .maxRatingContentFilter(profileDetail.getMaxRatingContentFilter())
                .minRatingPlaybackGuard(profileDetail.getMinRatingPlaybackGuard())
                .languageCode(profileDetail.getLanguageCode());
    }

    /**
     * The profile fetch is chained with flatMap, so it runs only after authorization for the token
     * built from token and profileId succeeds. If authorization fails, the error passes through
     * and no profile request is made. The value that authorization emits is discarded.
     */
    public Single<ProfileDetail> requestProfile(String token, String profileId) {
        return authActions.authorizeProfile(TokenRequestUtils.getProfileCatalogueAndSettingsToken(token, profileId))
                .flatMap(list -> getProfile());
    }

    /**
     * Segmentation tags and language code are read when this method is called, not when the Single
     * is subscribed. A Single kept and subscribed later therefore uses the values from when it was
     * built.
     */
    public Single<ProfileDetail> getProfile() {
        // singleOrError fails if the unwrapped stream emits nothing or more than one item.
        // doOnSuccess stores the profile in ProfileModel only on success, so on any error the
        // cache keeps its old value.
        return profileApi.getProfile(accountModel.getSegmentationTags(), sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(profileModel::updateProfile);
    }

    /**
     * Fetches the watched map keyed by string and passes it to ProfileModel.updateProfileWatched
     * on success. Here the language code is passed before the segmentation tags, the reverse of
     * getProfile.
     */
    @Deprecated
    public Single<Map<String, Watched>> getProfileWatched() {
        return profileApi.getWatched(sessionManager.getLanguageCode(), accountModel.getSegmentationTags())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess(profileModel::updateProfileWatched);
    }

    /**
     * Only checks the PIN through AuthActions, using the same kind of token as requestProfile;
     * nothing is fetched or cached.
     */
    public Completable validatePin(String token, String profileId) {
        return authActions.authorizeProfilePin(TokenRequestUtils.getProfileCatalogueAndSettingsToken(token, profileId));
    }

    /**
     * A null order or item type is sent as null rather than converted, and a set value is sent
     * through toString. No result is cached.
     */
    public Single<ItemList> getBookmarksList(ListParams params) {
        return profileApi.getBookmarkList(
                params.getPage(),
                params.getPageSize(),
                params.getOrder() != null ? params.getOrder().toString() : null,
                params.getItemType() != null ? params.getItemType().toString() : null,
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * doOnNext sits before singleOrError, so ProfileModel.addBookmark runs on each emitted
     * bookmark as it arrives, ahead of the one-item check. The Single then emits that bookmark to
     * the caller.
     */
    public Single<Bookmark> addBookmark(final String assetId) {
        return profileApi.bookmarkItem(assetId, accountModel.getSegmentationTags(), sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnNext(profileModel::addBookmark)
                .singleOrError();
    }

    /**
     * The bookmark is removed from ProfileModel only after the delete completes. On an error the
     * cached bookmark stays.
     */
    public Completable removeBookmark(final String assetId) {
        return profileApi.deleteItemBookmark(assetId, accountModel.getSegmentationTags(), sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements() // This will essentially convert to Completable
                .doOnComplete(() -> profileModel.removeBookmark(assetId));
    }

    /**
     * includeListData is wrapped in CSVParams, so the collection is sent as one comma-separated
     * value. Unlike the other list calls, no order or item type is sent, and the show item type
     * goes first.
     */
    public Single<ItemList> getContinueWatchingList(ListParams params) {
        return profileApi.getContinueWatchingList(
                params.getShowItemType(),
                new CollectionFormats.CSVParams(params.getIncludeListData()),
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
                .singleOrError();
    }

    /**
     * Only the segmentation tags are sent with the asset id, with no language code. On completion
     * the continue-watching cache is invalidated as a whole, rather than the asset being removed
     * from it.
     */
    public Completable excludeFromCW(final String assetId) {
        return profileApi.excludeFromContinueWatchingList(assetId, accountModel.getSegmentationTags())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .doOnComplete(profileModel::invalidateContinueWatchingCache);
    }

    /**
     * A null orderBy is sent as the string form of DATE_MODIFIED, while a null order or item type
     * is sent as null. getRatingsList, by contrast, sends a null orderBy as null.
     */
    public Single<ItemList> getWatchedList(ListParams params) {
        return profileApi.getWatchedList(params.getPage(),
                params.getPageSize(),
                params.getCompleted(),
                params.getOrder() != null ? params.getOrder().toString() : null,
                params.getOrderBy() != null ? params.getOrderBy().toString() : ListOrderByType.DATE_MODIFIED.toString(),
                params.getItemType() != null ? params.getItemType().toString() : null,
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * Sends the item id with its resume position. The returned Watched goes only to the caller and
     * is not stored in ProfileModel.
     */
    public Single<Watched> setItemWatchedStatus(ItemParams params) {
        return profileApi.setItemWatchedStatus(
                params.getId(),
                params.getResumePosition(),
                params.getFeaturedFlags(),
                accountModel.getSegmentationTags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * Same request as setItemWatchedStatus, but no resume position is sent.
     */
    public Single<Watched> setItemWatchedStatusForLive(ItemParams params) {
        return profileApi.setItemWatchedStatusForLive(
                params.getId(),
                params.getFeaturedFlags(),
                accountModel.getSegmentationTags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * Order, orderBy and item type are each sent as null when unset; there is no default order as
     * in getWatchedList.
     */
    public Single<ItemList> getRatingsList(ListParams params) {
        return profileApi.getRatingsList(
                params.getPage(),
                params.getPageSize(),
                params.getOrder() != null ? params.getOrder().toString() : null,
                params.getOrderBy() != null ? params.getOrderBy().toString() : null,
                params.getItemType() != null ? params.getItemType().toString() : null,
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * ProfileModel.rate receives the server's UserRating as it arrives, before singleOrError
     * checks for exactly one item.
     */
    public Single<UserRating> rateItem(final String itemId, Integer rating) {
        return profileApi.rateItem(itemId, rating, accountModel.getSegmentationTags(), sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnNext(profileModel::rate)
                .singleOrError();
    }

    /**
     * expandType is sent through toString or as null; the item id, maximum rating and device come
     * from ItemParams.
     */
    public Single<NextPlaybackItem> getNextPlaybackItem(ItemParams params) {
        return profileApi.getNextPlaybackItem(params.getId(),
                params.getMaxRating(),
                params.getExpandType() != null ? params.getExpandType().toString() : null,
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * The update is sent without a language code and the response is discarded. ProfileModel is
     * not updated here; getProfile is the call that refreshes it.
     */
    public Completable updateProfile(ProfileUpdate profileUpdate) {
        return profileApi.updateProfile(profileUpdate, accountModel.getSegmentationTags())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .ignoreElements();
    }

    /**
     * Sends the list id and page size but no page number. The results are not cached.
     */
    public Single<ItemList> getListRecommendations(ListParams params) {
        return profileApi.getListRecommendations(
                params.getId(),
                params.getPageSize(),
                params.getMaxRating(),
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }

    /**
     * Same request shape as getListRecommendations, but the id from ListParams is sent to the item
     * recommendations endpoint. The results are not cached.
     */
    public Single<ItemList> getItemRecommendations(ListParams params) {
        return profileApi.getItemRecommendations(params.getId(),
                params.getPageSize(),
                params.getMaxRating(),
                params.getDevice(),
                accountModel.getSubscription(),
                accountModel.getSegmentationTags(),
                params.getFeaturedFlags(),
                sessionManager.getLanguageCode())
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError();
    }
}
