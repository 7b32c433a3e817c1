/*
 * Drives the hero area of an item detail page. It picks the main button label, which video plays
 * and where playback resumes, and it fires analytics for playback and watchlist changes. For shows
 * it first asks the profile actions for the next playback item. The answer is stored in
 * episodePlaybackItem and announced on the nextEpisodeAction relay as available, unavailable or
 * error. Most playback getters read that stored episode and fall back to the show's first episode
 * until it arrives, so callers should wait for the relay before relying on them. Bookmarks and
 * ratings go to the profile actions, keyed by the detail id.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel;

import android.content.Context;

import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.UserRating;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.utils.CommonUtils;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class DhHeroViewModel extends ItemDetailViewModel {

    public enum NextEpisodeAction {
        NEXT_EPISODE_AVAILABLE, NEXT_EPISODE_UNAVAILABLE, NEXT_EPISODE_ERROR
    }

    public enum WatchState {
        WATCH, RESUME, SIGN_IN, SUBSCRIBE, NEXT_EPISODE
    }

    /**
     * A relay never terminates, so a failed lookup arrives as an ordinary NEXT_EPISODE_ERROR
     * value. Only subscribers present at the time receive it.
     */
    private final PublishRelay<NextEpisodeAction> nextEpisodeAction = PublishRelay.create();

    /**
     * Custom-field key whose boolean value marks closed captions.
     */
    private static final String CUSTOMFIELDS_ID = "CCFlag";
    /**
     * Divisor that turns rating points into whole stars.
     */
    private static final int STAR_PER_POINT = 2;

    /**
     * Stays null until setWatchState is called, and getWatchBtnText returns null while it does.
     */
    private WatchState watchState;
    private ItemDetail episodePlaybackItem;
    private final AnalyticsActions analyticsActions;
    private final ThinkAnalyticsActions thinkAnalyticsActions;

    public DhHeroViewModel(Page page, PageEntry pageEntry, ContentActions contentActions) {
        super(page, pageEntry, contentActions);
        analyticsActions = contentActions.getAnalyticsActions();
        thinkAnalyticsActions = contentActions.getThinkAnalyticsActions();
    }

    public boolean isAuthorized() {
        return getAccountActions().isAuthorized();
    }

    public PublishRelay<NextEpisodeAction> getNextEpisodeAction() {
        return nextEpisodeAction;
    }

    public WatchState getWatchState() {
        return watchState;
    }

    public void setWatchState(WatchState watchState) {
        this.watchState = watchState;
    }

    public String getWatchBtnText(Context context) {

        if (watchState == null) {
            return null;
        }

        switch (watchState) {
            case WATCH:
                return context.getString(R.string.btn_txt_main_action_watch);
            case RESUME:
                return context.getString(R.string.btn_txt_main_action_resume);
            case NEXT_EPISODE:
                return context.getString(R.string.btn_txt_main_action_next);
            case SIGN_IN:
                return context.getString(R.string.sign_in);
            case SUBSCRIBE:
                return context.getString(R.string.btn_txt_main_action_subscribe);
            default:
                // All five states have a case, so this branch only logs for a state without a
                // label; the method then returns null.
                AxisLogger.instance().e("Unknown watch state when get watch btn text.");
        }
        return null;
    }

    public void checkNextEpisodeAvailable(CompositeDisposable disposable) {

        // For non-show items nothing is requested and nothing is emitted on the relay.
        if (treatAsShow()) {
            ItemParams params = new ItemParams(getShow().getId());
            params.setExpandType(ItemParams.ExpandType.ANCESTORS);
            // The subscription joins the caller's disposable, so disposing it cancels a pending
            // lookup.
            disposable.add(getProfileActions().getNextPlaybackItem(params).subscribe(
                    this::processEpisodeNextItem,
                    t -> {
                        // Cleared so the getters fall back to the first episode instead of showing
                        // a stale one.
                        episodePlaybackItem = null;
                        onNextEpisodeError(t);
                    }));
        }
    }

    public int getNextEpisodeNumber() {
        // Defaults to 1 when nothing is known, so isFirstEpisode treats missing data as episode
        // one.
        return episodePlaybackItem == null ? 1 : episodePlaybackItem.getEpisodeNumber();
    }

    public int getNextSeasonNumber() {
        // A missing episode or a missing season both yield season 1.
        return episodePlaybackItem == null || episodePlaybackItem.getSeason() == null ? 1 :
                episodePlaybackItem.getSeason().getSeasonNumber();
    }

    public String getNextEpisodeTitle() {
        return episodePlaybackItem == null ? null : CommonUtils.getEpisodeTitle(episodePlaybackItem);
    }

    public String getNextEpisodeDescription() {
        return episodePlaybackItem == null ? null : episodePlaybackItem.getDescription();
    }

    public String getVideoId() {
        // For a show with no known next episode this gives the first episode's id. With a next
        // episode it gives that episode's id, and for a non-show it gives the item's own id.
        return treatAsShow() ? (episodePlaybackItem == null ? getFirstEpisodeId() : episodePlaybackItem.getId()) : getItem().getId();
    }

    public ItemSummary getVideoSummary() {
        return treatAsShow() ? (episodePlaybackItem == null ? getFirstEpisode() : episodePlaybackItem) : getItem();
    }

    public ClassificationSummary getPlayClassificationSummary() {
        // For shows this has no first-episode fallback, so it stays null until the next episode is
        // loaded.
        return treatAsShow() ? getEpisodeClassificationSummary() : getItemDetail().getClassification();
    }

    private ClassificationSummary getEpisodeClassificationSummary() {
        return episodePlaybackItem == null ? null : episodePlaybackItem.getClassification();
    }

    public boolean getHasClosedCaptions() {
        return CustomFieldsUtils.getCustomFieldBooleanValue(getItemDetail().getCustomFields(), CUSTOMFIELDS_ID);
    }

    public String getSynopsisTitle() {
        return getTitle();
    }

    public String getSynopsisDescription() {
        return getDescription();
    }

    public boolean isShowNeverWatching() {
        // True for non-shows, for shows with no known next episode, or when the next episode is
        // S1E1 with no resume point. A next episode of S1E2 gives false.
        return !treatAsShow() || episodePlaybackItem == null || (isFirstEpisode() && !hasResumePoint());
    }

    public boolean isItemEntitled() {
        ItemSummary videoSummary = getVideoSummary();
        // No playable summary counts as not entitled, and the service is not called.
        return videoSummary != null && getEntitlementsService().isItemEntitled(videoSummary);
    }

    public ItemDetail getEpisodePlaybackItem() {
        return episodePlaybackItem;
    }

    public boolean hasResumePoint() {
        return getResumePointService().hasResumePoint(getVideoId());
    }

    public long getResumePoint() {
        long currentPosition = getResumePointService().getResumePoint(getVideoId());
        // The stored point is in seconds, so 90 becomes 90000 milliseconds.
        return TimeUnit.SECONDS.toMillis(currentPosition);
    }

    public ItemSummary.TypeEnum getType() {
        return getItemDetail().getType();
    }

    public boolean isItemBookmarked() {
        return getProfileModel().isBookmarked(getDetailId());
    }

    public Completable deleteBookmark() {
        return getProfileActions().removeBookmark(getDetailId());
    }

    public Single<Bookmark> bookmarkItem() {
        return getProfileActions().addBookmark(getDetailId());
    }

    public Single<UserRating> rateItem(final int rating) {
        return getProfileActions().rateItem(getDetailId(), rating);
    }

    public int getItemRating() {
        // Without a profile model the rating is 0, not an exception.
        return getProfileModel() == null ? 0 : getProfileModel().getRating(getDetailId());
    }

    public int getRatingStar(final int points) {
        // Integer division drops halves: 7 points give 3 stars, and 1 point gives 0.
        return points / STAR_PER_POINT;
    }

    private void processEpisodeNextItem(NextPlaybackItem nextPlaybackItem) {
        // A null response and a response without a next item are both reported as unavailable.
        if (nextPlaybackItem == null || nextPlaybackItem.getNext() == null) {
            episodePlaybackItem = null;
            nextEpisodeAction.accept(NextEpisodeAction.NEXT_EPISODE_UNAVAILABLE);
        } else {
            episodePlaybackItem = nextPlaybackItem.getNext();
            nextEpisodeAction.accept(NextEpisodeAction.NEXT_EPISODE_AVAILABLE);
        }
    }

    private void onNextEpisodeError(Throwable throwable) {
        String log = "Error fetching Next Episode- ";
        if (throwable != null && throwable.getMessage() != null) {
            log += throwable.getMessage();
        }
        AxisLogger.instance().e(log);

        // Subscribers hear about the error before the shared onError handling runs.
        nextEpisodeAction.accept(NextEpisodeAction.NEXT_EPISODE_ERROR);
        onError(throwable);
    }

    private boolean isFirstEpisode() {
        // With no next episode loaded, both numbers default to 1, so this also returns true.
        return treatAsShow() && getNextEpisodeNumber() == 1 && getNextSeasonNumber() == 1;
    }

    public void triggerPlaybackEvent(boolean isTrailer) {
        // The trailer path ignores the next episode. Otherwise getWatchItem receives
        // episodePlaybackItem, which may still be null.
        ItemSummary itemSummary = isTrailer ? getPrimaryTrailer() : getWatchItem(episodePlaybackItem);
        // No analytics are sent unless both a playable item and its page route resolve.
        if (itemSummary != null && getPageRoute(itemSummary) != null) {
            analyticsActions.createPlaybackEvent(
                    PlaybackEvent.Type.VIDEO_INITIALIZED,
                    new AnalyticsUiModel()
                            .pageRoute(getPageRoute(itemSummary))
                            .itemSummary(itemSummary));

            long videoInitializeTimeStamp = TimeUtils.currentTimeMillis();
            analyticsActions.setVideoInitializedTime(videoInitializeTimeStamp);

            if (!isTrailer) {
                // Only real playback, never a trailer, resets the stop-action event.
                thinkAnalyticsActions.resetStopActionEvent();
            }
        }
    }

    public void triggerTA_AddedToWatchlist() {
        // Any NullPointerException raised while resolving the id is logged, and the event is
        // dropped.
        try {
            // Coming-soon items send no watchlist event.
            if (!isComingSoon())
                thinkAnalyticsActions.sendAddToWatchlistActionEvent(getTA_ItemId());
        } catch (NullPointerException e) {
            AxisLogger.instance().e(e.getMessage(), e);
        }
    }

    public void triggerTA_RemovedFromWatchlist() {
        try {
            if (!isComingSoon())
                thinkAnalyticsActions.sendRemoveFromWatchlistActionEvent(getTA_ItemId());
        } catch (NullPointerException e) {
            AxisLogger.instance().e(e.getMessage(), e);
        }
    }

    private String getTA_ItemId() {
        ItemDetailType type = ItemDetailType.fromString(getPageKey());
        switch (type) {
            case SHOW_DETAIL:
            case SEASON_DETAIL:
                // Show and season pages report the custom id of the first listed episode; other
                // page types use the item's own custom id.
                return getItemDetail().getEpisodes().getItems().get(0).getCustomId();
            default:
                return getItem().getCustomId();
        }
    }

    public boolean isPinClassificationSummary(ClassificationSummary classificationSummary) {
        return CommonUtils.isPinClassificationSummary(getConfigActions(), getProfileActions(), classificationSummary);
    }

}
