/*
 * Backs one list row of a page, either horizontal or a grid, on the TV app. It exposes layout
 * settings from the list config helpers and builds paged list requests. It decides whether a
 * tapped item plays directly and sends playback through trailer, entitlement, sign-in or sign-up,
 * and PIN checks. It also reports browse, item and playback analytics. The disposable and the last
 * played item are shared state: playWatched stores both before any PIN dialog subscribes. Once
 * init(CompositeDisposable) has run, an event-bus subscription keeps the focus id current.
 */
package axis.androidtv.sdk.app.template.pageentry.standard.viewmodel;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.analytics.event.PlaybackEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.content.listentry.ListItemRowElement;
import axis.android.sdk.client.content.listentry.ListItemSummaryManager;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListOrderByType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.Entitlement;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.UserRating;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.RowType;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BaseItemListViewModel;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every action facade is taken from the one ContentActions passed in, so all calls here go through
 * that container's services.
 */
public class ListEntryViewModel extends BaseItemListViewModel {

    private final ContentActions contentActions;
    private final AccountActions accountActions;
    private final ConfigActions configActions;
    private final ProfileActions profileActions;
    private final ListActions listActions;
    private final AnalyticsActions analyticsActions;
    private final ThinkAnalyticsActions thinkAnalyticsActions;
    private final PageActions pageActions;
    private final ItemActions itemActions;
    /**
     * Optional: when it is null or has no row elements, item analytics fall back to getItemList().
     */
    private ListItemSummaryManager listItemSummaryManager;
    // this attribute is used to allow retain focus between different PageEntries on MainActivity's
    private String pageEntryIdToFocusOnMainActivity;
    /**
     * Replaced by init(CompositeDisposable) and again by playWatched; the PIN relay subscription
     * is added to whichever instance was set last.
     */
    protected CompositeDisposable disposable;

    /**
     * Last item passed to playWatched; read later when the PIN fragment reports verification.
     */
    private ItemSummary itemSummary;

    /**
     * Fetches each facade once from contentActions and does no list configuration, so a row built
     * this way keeps whatever config helpers the base class already has.
     */
    public ListEntryViewModel(Page page,
                              PageEntry pageEntry,
                              ContentActions contentActions) {
        super(page, pageEntry);

        this.contentActions = contentActions;
        this.pageActions = contentActions.getPageActions();
        this.listActions = contentActions.getListActions();
        this.accountActions = contentActions.getAccountActions();
        this.configActions = contentActions.getConfigActions();
        this.profileActions = contentActions.getProfileActions();
        this.analyticsActions = contentActions.getAnalyticsActions();
        this.thinkAnalyticsActions = contentActions.getThinkAnalyticsActions();
        this.itemActions = contentActions.getItemActions();
    }

    /**
     * The helper must be set before setupListConfiguration, because that step applies the page
     * entry properties to the item config obtained through the helpers.
     */
    public ListEntryViewModel(Page page,
                              PageEntry pageEntry,
                              ListConfigHelper listConfigHelper,
                              ContentActions contentActions) {
        this(page, pageEntry, contentActions);
        setListConfigHelper(listConfigHelper);
        setupListConfiguration();
    }

    @Override
    public boolean isRowEntryValid() {
        // A row with a null size or a size of zero is treated as invalid and not shown.
        return getItemList().getSize() != null && getItemList().getSize() != 0;
    }

    /**
     * Keeps the subscription in the given disposable; an empty optional clears the id, which makes
     * canMainActivityTryRetainFocus return false.
     */
    public void init(CompositeDisposable disposable) {
        this.disposable = disposable;
        disposable.add(RxEventBus.getInstance().getPageEntryIdToFocusOnResume()
                .subscribe(optional -> {
                    if (optional.isEmpty()) {
                        pageEntryIdToFocusOnMainActivity = null;
                    } else {
                        pageEntryIdToFocusOnMainActivity = optional.get();
                    }
                }));
    }

    public void setListItemSummaryManager(ListItemSummaryManager listItemSummaryManager) {
        this.listItemSummaryManager = listItemSummaryManager;
    }

    /**
     * True only for a pre-paginated list that has no items loaded yet; for example, a current size
     * of 0 means the list must be preloaded.
     */
    public boolean isPreLoadList() {
        return isPrePaginated() && getCurrentListSize() <= 0;
    }

    public void setHeaderItemAvailable(boolean isAvailable) {
        getListItemConfigHelper().setHeaderItemAvailable(isAvailable);
    }

    public boolean isHeaderItemAvailable() {
        return getListItemConfigHelper().isHeaderItemAvailable();
    }

    public boolean isFeaturedDouble() {
        return getListItemConfigHelper().isFeaturedDouble();
    }

    public int getGridItems() {
        return getListConfigHelper().getGridItems();
    }

    public boolean isAdapterUpdatable() {
        return getListConfigHelper().isAdapterUpdatable();
    }

    public boolean isHorizontal() {
        return getListConfigHelper().isHorizontal();
    }

    public boolean isPrePaginated() {
        return getListConfigHelper().isPrePaginated();
    }

    public ImageType getListItemImageType() {
        return getListItemConfigHelper().getImageType();
    }

    public void setListItemImageType(ImageType imageType) {
        getListItemConfigHelper().setImageType(imageType);
    }

    public int getListItemWidth() {
        return getListItemConfigHelper().getCalculatedItemWidth();
    }

    private void setupListConfiguration() {
        // applies the page entry properties to the list item config
        addPropertiesToItemConfig();
    }


    /**
     * AUTO_CYCLE is in seconds and intValue drops the fraction, so 2.7 becomes 2, which gives 2000
     * ms; a missing property gives 0.
     */
    public int getAutoScrollTime() {
        Double autoCycle = getPageEntryProperties().getDoublePropertyValue(PropertyKey.AUTO_CYCLE);
        return autoCycle == null ? 0 : (int) TimeUnit.SECONDS.toMillis(autoCycle.intValue());
    }

    public boolean isAuthorized() {
        return accountActions.isAuthorized();
    }

    /**
     * Resume points are stored in seconds, so 90 becomes 90000 ms here.
     */
    public long getWatchedPositionById(String id) {
        return TimeUnit.SECONDS.toMillis(getResumePointService().getResumePoint(id));
    }

    public ResumePointService getResumePointService() {
        return accountActions.getResumePointService();
    }

    public PageRoute lookupPageRouteWithPath(String path) {
        return pageActions.lookupPageRouteWithPath(path);
    }

    public Single<Page> getPage(PageParams pageParam) {
        return pageActions.getPage(pageParam);
    }

    private ProfileModel getProfileModel() {
        return profileActions.getProfileModel();
    }

    /**
     * Returns 0 when no profile is loaded.
     */
    public int getItemRating(String itemId) {
        return getProfileModel() == null ? 0 : getProfileModel().getRating(itemId);
    }

    /**
     * Returns false when no profile is loaded.
     */
    public boolean getItemBookmark(String itemId) {
        return getProfileModel() != null && getProfileModel().isBookmarked(itemId);
    }

    public Single<Bookmark> addBookmark(String videoId) {
        return profileActions.addBookmark(videoId);
    }

    public Completable removeBookmark(String videoId) {
        return profileActions.removeBookmark(videoId);
    }

    public Single<UserRating> rateItem(String videoId, Integer rating) {
        return profileActions.rateItem(videoId, rating);

    }

    public Completable excludeFromCW(String videoId) {
        return profileActions.excludeFromCW(videoId);
    }

    public List<Entitlement> getEntitlements() {
        return accountActions.getAccountModel().getEntitlements();
    }

    /**
     * An episode always qualifies, in any list. Other items qualify only in a WATCHED or
     * CONTINUE_WATCHING list, and never if they are LINK items. Example: a movie in continue
     * watching gives true, a LINK there gives false, and a movie in an ordinary list gives false.
     */
    public boolean shouldPlayItem(ItemSummary item) {
        boolean condition1 = item.getType() != ItemSummary.TypeEnum.LINK
                && (getListType() == ListItemType.WATCHED
                || getListType() == ListItemType.CONTINUE_WATCHING);

        boolean condition2 = item.getType() == ItemSummary.TypeEnum.EPISODE;

        return condition1 || condition2;
    }

    /**
     * Derives the list type from the list id, so the special-list checks depend on the id text.
     */
    private ListItemType getListType() {
        return ListItemType.fromString(getListId());
    }

    /**
     * Adds the free-or-entitled check on top of shouldPlayItem, so an unentitled episode returns
     * false.
     */
    public boolean shallPlayItem(ItemSummary item) {
        return shouldPlayItem(item) && hasEntitlement(item);
    }

    private boolean hasEntitlement(ItemSummary item) {
        return CommonUtils.isFreeOrHasEntitlement(accountActions.getAccountModel(), item);
    }

    public void changePageWithExternal(String videoId) {
        pageActions.changePage(videoId, false);
    }

    private AccountModel getAccountModel() {
        return accountActions.getAccountModel();
    }

    /**
     * Page and page size are passed through unchanged; only the WATCHED list is ordered by date
     * modified, and other lists keep the default order.
     */
    public ListParams getDefaultListParams(int page, int pageSize) {
        ListParams listParams = new ListParams(getListId());
        if (ListItemType.WATCHED.toString().equals(getListId())) {
            listParams.setOrderBy(ListOrderByType.DATE_MODIFIED);
        }
        listParams.setPage(page);
        listParams.setPageSize(pageSize);
        return listParams;
    }

    private boolean isPinClassificationSummary(ClassificationSummary classification) {
        return CommonUtils.isPinClassificationSummary(configActions, profileActions, classification);
    }

    public PageActions getPageActions() {
        return pageActions;
    }

    public ContentActions getContentActions() {
        return contentActions;
    }

    /**
     * Returns null when the entry has no properties or no MORE_LINK_URL value.
     */
    public String getCustomLink() {
        if (getPageEntryProperties() != null) {
            return getPageEntryProperties().getStringPropertyValue(PropertyKey.MORE_LINK_URL);
        }
        return null;
    }

    public ImageType getHeaderImageType() {
        return getListItemConfigHelper().getHeaderImageType();
    }

    public ListActions getListActions() {
        return listActions;
    }

    /**
     * Stores the item and disposable first, because the PIN callback reads both later. Trailers
     * skip the entitlement check. An entitled item either opens the PIN dialog at its resume
     * position or opens the player at once and raises the playback event. An unentitled item sends
     * a signed-in user to sign-up and anyone else to sign-in.
     */
    public void playWatched(CompositeDisposable disposable, ItemSummary itemSummary, Context context) {

        this.itemSummary = itemSummary;
        this.disposable = disposable;

        if (itemSummary.getType() == ItemSummary.TypeEnum.TRAILER) {
            handleTrailerPlayback(itemSummary, context);
            return;
        }

        // Free content passes without an account entitlement, per the CommonUtils check.
        boolean hasPermission = CommonUtils.isFreeOrHasEntitlement(accountActions.getAccountModel(), itemSummary);

        if (hasPermission) {
            if (isPinClassificationSummary(itemSummary.getClassification())) {
                long startPosition = getWatchedPositionById(itemSummary.getId());
                openEnterPinFragment(startPosition, itemSummary.getId(), context);
            } else {
                OpenPageUtils.openPlayerPageForResult(context, itemSummary.getId());
                triggerPlaybackEvent(itemSummary);
            }
        } else {
            // if already authorized, open sign up
            boolean isAuthorized = accountActions.isAuthorized();
            if (isAuthorized) {
                openSignUpPage(context);
            } else {
                openSignInPage(itemSummary, context);
            }
        }
    }

    /**
     * Signed-out users play trailers directly, with no PIN check. Signed-in users go through the
     * PIN check when the classification requires it, starting at position 0 rather than at a
     * resume point.
     */
    private void handleTrailerPlayback(ItemSummary itemSummary, Context context) {
        if (!accountActions.isAuthorized()) {
            OpenPageUtils.openPlayerPageForResult(context, itemSummary.getId());
            triggerPlaybackEvent(itemSummary);
            return;
        }

        if (isPinClassificationSummary(itemSummary.getClassification())) {
            openEnterPinFragment(0, itemSummary.getId(), context);
        } else {
            OpenPageUtils.openPlayerPageForResult(context, itemSummary.getId());
            triggerPlaybackEvent(itemSummary);
        }
    }

    /**
     * Passes the item id so the two-way sign-in screen knows which item the user was trying to
     * play.
     */
    private void openSignInPage(ItemSummary itemSummary, Context context) {
        OpenPageUtils.openTwoWaySignInScreen(context,
                new SignInMode.TwoWay(), itemSummary.getId());
    }

    /**
     * Only a MainActivity context opens sign-up; from any other context nothing happens.
     */
    private void openSignUpPage(Context context) {
        if (context instanceof MainActivity) {
            ((MainActivity) context).openSignUpActivity();
        }
    }

    public AccountActions getAccountActions() {
        return accountActions;
    }

    public ItemActions getItemActions() {
        return itemActions;
    }

    // whether a page entry is set to be focused when retaining focus within MainActivity's context
    public boolean canMainActivityTryRetainFocus() {
        return pageEntryIdToFocusOnMainActivity != null;
    }

    /**
     * Empty: the focus-id subscription is set up only by init(CompositeDisposable).
     */
    @Override
    public void init() {

    }

    /**
     * The player page reads the video id and start position from this bundle. The relay
     * subscription is added to the current disposable, so that disposable must already be set, as
     * playWatched does. On each emission the playback event is raised for the stored itemSummary,
     * not for videoId.
     */
    private void openEnterPinFragment(long startPosition, final String videoId, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putLong("START_POSITION", startPosition);
        PinFragment fragment = PinFragment.newInstance(bundle);
        disposable.add(fragment.getPinVerifyRelay().subscribe(aBoolean -> {
            if (itemSummary != null) {
                triggerPlaybackEvent(itemSummary);
            } else {
                AxisLogger.instance().e("itemSummary is null and cannot trigger video initialized events");
            }

        }));

        // The context must be a FragmentActivity; any other type throws ClassCastException from
        // the cast.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), PinFragment.TAG);
    }

    /**
     * Nothing happens when no route resolves for the item's watch path. In that case neither the
     * video-initialized time nor the stop-action reset is updated.
     */
    public void triggerPlaybackEvent(ItemSummary itemSummary) {
        if (getPageRoute(itemSummary) != null) {
            // The route is looked up again here with the same arguments used in the null check.
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_INITIALIZED, new AnalyticsUiModel().pageRoute(getPageRoute(itemSummary))
                    .itemSummary(itemSummary));

            // Records when the video was initialized, taken at the moment the event is sent.
            long now = TimeUtils.currentTimeMillis();
            analyticsActions.setVideoInitializedTime(now);
            thinkAnalyticsActions.resetStopActionEvent();
        }
    }

    /**
     * Resolves the route from the item's watch path.
     */
    private PageRoute getPageRoute(ItemSummary itemSummary) {
        return getPageActions().getPageRoute(itemSummary.getWatchPath(), false, null);
    }

    /**
     * Both overloads send ENTRY_INTERACTED built from the entry's own analytics model; this one
     * leaves the image type unset.
     */
    public void triggerEntryInteractedEvent() {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_INTERACTED, createAnalyticsUiModel());
    }

    public void triggerEntryInteractedEvent(ImageType imageType) {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_INTERACTED, createAnalyticsUiModel().imageType(imageType));
    }

    /**
     * Nothing is sent for a null item. The event carries the manager-built list when one exists,
     * the image type chosen for this specific item, and the account's dynamic segments as text.
     */
    public void triggerItemClickEvent(ItemSummary itemSummary) {
        if (itemSummary != null) {
            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_CLICKED,
                    createAnalyticsUiModel().itemList(getItemListForAnalytics(itemSummary))
                            .itemSummary(itemSummary)
                            .imageType(getItemImageType(itemSummary))
                            .dynamicSegments(getContentActions().getAccountActions().getAccountModel().getDynamicSegments().toString()));
        }
    }

    /**
     * Built the same way as the click event but typed ITEM_FOCUSED.
     */
    public void triggerItemFocusEvent(ItemSummary itemSummary) {
        if (itemSummary != null) {
            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_FOCUSED,
                    createAnalyticsUiModel().itemList(getItemListForAnalytics(itemSummary))
                            .itemSummary(itemSummary)
                            .imageType(getItemImageType(itemSummary))
                            .dynamicSegments(getContentActions().getAccountActions().getAccountModel().getDynamicSegments().toString()));
        }
    }

    /**
     * Unlike click and focus, this uses the base item list and the list-wide image type, even when
     * a summary manager is set.
     */
    public void triggerItemWatchedEvent(ItemSummary itemSummary) {
        if (itemSummary != null) {
            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_WATCHED, createAnalyticsUiModel().itemList(getItemList()).itemSummary(itemSummary).imageType(getListItemImageType()));
        }
    }

    /**
     * The detail is true when a bookmark was added and false when one was removed.
     */
    public void triggerItemBookmarkEvent(ItemSummary itemSummary, boolean isAddBookmark) {
        if (itemSummary != null) {
            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_BOOKMARKED, createAnalyticsUiModel().itemSummary(itemSummary).detail(isAddBookmark));
        }
    }

    /**
     * The detail carries the rating value given.
     */
    public void triggerItemRatedEvent(ItemSummary itemSummary, int rateValue) {
        if (itemSummary != null) {
            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_RATED, createAnalyticsUiModel().itemSummary(itemSummary).detail(rateValue));
        }
    }

    /**
     * Uses a fresh analytics model rather than the entry's, so only the selected category is sent.
     */
    public void triggerDropDownSelection(String category) {
        analyticsActions.createUserEvent(UserEvent.Type.DROPDOWN_SELECTION, new AnalyticsUiModel().value(category));
    }

    /**
     * Items whose id matches a header row type name (standard or double with header) report the
     * header image type; every other item uses the list image type.
     */
    private ImageType getItemImageType(ItemSummary itemSummary) {
        if (StringUtils.isEqual(RowType.STANDARD_WITH_HEADER.toString(), itemSummary.getId()) ||
                StringUtils.isEqual(RowType.DOUBLE_WITH_HEADER.toString(), itemSummary.getId())) {
            return getListItemConfigHelper().getHeaderImageType();
        }

        return getListItemImageType();
    }

    /**
     * The manager is used only when it is set and has at least one row element, which is the same
     * guard getItemListFromManager repeats.
     */
    private ItemList getItemListForAnalytics(ItemSummary itemSummary) {
        if (listItemSummaryManager != null && !listItemSummaryManager.getRowElementList().isEmpty()) {
            return getItemListFromManager(itemSummary);
        }
        return getItemList();
    }

    /**
     * Builds a new ItemList with one summary per row element, in row order, so its size equals the
     * row count. It returns null only when the manager is missing or empty, which the caller
     * already rules out.
     */
    private ItemList getItemListFromManager(ItemSummary itemSummary) {
        ItemList itemList = null;
        if (listItemSummaryManager != null && !listItemSummaryManager.getRowElementList().isEmpty()) {
            List<ItemSummary> itemSummaries = new ArrayList<>();
            for (int i = 0; i < listItemSummaryManager.getRowElementList().size(); i++) {
                ListItemRowElement listItemRowElement = listItemSummaryManager.getRowElementList().get(i);
                // the "view all" item at its fixed position is reported as the given summary
                if (i == 23
                        && StringUtils.isEqual(itemSummary.getId(), MessageFormat.format("{0}", R.string.view_all))) {
                    itemSummaries.add(itemSummary);
                } else {
                    itemSummaries.add(listItemRowElement.getItemSummary());
                }
            }
            // A new ItemList is built each call, so the manager's rows are not changed by
            // analytics.
            itemList = new ItemList();
            itemList.setItems(itemSummaries);
        }
        return itemList;
    }
}
