/*
 * Builds a context menu of actions for one content item, shows it, and runs the action the user
 * picks. buildAndShow first fills options with the entries it knows at once, such as bookmark,
 * rate and view detail. It then shows the dialog and requests the item's detail page. When that
 * page arrives, watch, resume or subscribe and a trailer entry are inserted into the open dialog
 * through addOptionsWithIndex. sortMap keys each entry by a fixed slot from subscribe to detail,
 * so entries that arrive late land in that order. Clicks are matched by their localized text, and
 * play, bookmark and rate go through the list entry view model, with each subscription added to
 * the shared disposable.
 */
package axis.androidtv.sdk.app.ui.contextmenu;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailPageHelper;
import axis.androidtv.sdk.app.template.page.itemdetail.RateDialogFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.CustomDialogFragment;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContextMenuBuilder {

    /**
     * Slot keys that set display order: an entry with a lower key appears higher in the menu.
     */
    private static final int INDEX_SUBSCRIBE = 0;
    private static final int INDEX_TRAILER = 1;
    private static final int INDEX_BOOKMARK = 2;
    private static final int INDEX_RATE = 3;
    private static final int INDEX_DETAIL = 4;
    /**
     * Held weakly, so a released context reads as null and most methods then return early.
     */
    private WeakReference<Context> context;
    private ArrayList<String> options;
    /**
     * TreeMap keeps the slot keys sorted, and addOptionsWithIndex walks them in that order to find
     * where a late entry goes.
     */
    private Map<Integer, String> sortMap;
    private CompositeDisposable disposable;
    private CustomDialogFragment contextMenu;
    private ListEntryViewModel listEntryViewModel;
    private ItemSummary itemSummary;
    private ItemDetail itemDetail;
    /**
     * First trailer of the fetched detail; it stays null until the page request returns one.
     */
    private ItemSummary trailer;
    /**
     * Set by the page request callback; openPlayerPage waits for it unless the item is a trailer.
     */
    private Page page;

    /**
     * This constructor leaves listEntryViewModel null, so setListEntryViewModel must be called
     * before buildAndShow, which uses it without a check.
     */
    public ContextMenuBuilder(Context context, CompositeDisposable disposable, ItemSummary itemSummary) {
        this(context, disposable, null, itemSummary);
    }

    public ContextMenuBuilder(Context context, CompositeDisposable disposable, ListEntryViewModel listEntryViewModel, ItemSummary itemSummary) {
        this.context = new WeakReference<>(context);
        this.disposable = disposable;
        this.listEntryViewModel = listEntryViewModel;
        this.itemSummary = itemSummary;
        options = new ArrayList<>();
        sortMap = new TreeMap<>();
    }

    public void setListEntryViewModel(ListEntryViewModel listEntryViewModel) {
        this.listEntryViewModel = listEntryViewModel;
    }

    public void buildAndShow() {
        if (!isValidItem()) {
            return;
        }

        initOptionsMap();

        String title = itemSummary.getTitle();
        String itemId = getItemId(itemSummary);

        // Signed-in users get bookmark and rate entries that reflect the item's saved state, and
        // only for movies, shows and programs. Signed-out users already got plain bookmark and
        // rate entries from initOptionsMap, and clicking those opens sign-in.
        if (listEntryViewModel.isAuthorized()) {
            if ((itemSummary.getType() == ItemSummary.TypeEnum.MOVIE)
                    || (itemSummary.getType() == ItemSummary.TypeEnum.SHOW)
                    || (itemSummary.getType() == ItemSummary.TypeEnum.PROGRAM)) {
                initBookMarkOption(itemId);
                initRateOption(itemId);
            }
        }

        Action2<Integer, String> selectedListener = (position, name) -> handleMenuClick(name);
        // The dialog is built from the entries known so far. If it comes back null, no detail
        // request is made, so watch, subscribe and trailer entries never appear.
        contextMenu = DialogUtils.showContextMenu(title, options, selectedListener);
        //show view trailer
        if (contextMenu != null) {
            // Trailer items skip the detail request; their only entry is the trailer one set in
            // initOptionsMap.
            if (itemSummary.getType() != ItemSummary.TypeEnum.TRAILER) {
                initViewTrailerOption();
            }
        }
    }

    private void initOptionsMap() {
        if (getContext() == null) {
            return;
        }

        if (!listEntryViewModel.isAuthorized()) {
            options.add(getString(R.string.btn_txt_secondary_action_bookmark));
            sortMap.put(INDEX_BOOKMARK, getString(R.string.btn_txt_secondary_action_bookmark));
            options.add(getString(R.string.btn_txt_secondary_action_rate));
            sortMap.put(INDEX_RATE, getString(R.string.btn_txt_secondary_action_rate));
        }

        options.add(getString(R.string.btn_txt_secondary_action_view_detail));
        sortMap.put(INDEX_DETAIL, getString(R.string.btn_txt_secondary_action_view_detail));

        // For episodes every entry is cleared, so the menu starts empty. For trailers only the
        // trailer entry is kept.
        switch (itemSummary.getType()) {
            case EPISODE:
                options.clear();
                sortMap.clear();
                break;
            case TRAILER:
                options.clear();
                sortMap.clear();
                options.add(getString(R.string.btn_txt_secondary_action_trailer));
                sortMap.put(INDEX_TRAILER, getString(R.string.btn_txt_secondary_action_trailer));
                break;
            default:
                break;
        }
    }

    private boolean isValidItem() {
        if (itemSummary == null) {
            return false;
        }
        // The whole id must be digits. Because of the star, an empty id also passes, while "abc12"
        // fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(itemSummary.getId());
        return matcher.matches();
    }

    private void initSubscribeOption() {
        if (getContext() == null || itemDetail == null) {
            return;
        }
        // Free or entitled items get watch or resume. Other items get subscribe, which opens
        // sign-in when clicked.
        if (CommonUtils.isFreeOrHasEntitlement(listEntryViewModel.getAccountActions().getAccountModel(), getVideoItem())) {
            initWatchOrResumeOption();
        } else {
            addOptionsWithIndex(getString(R.string.btn_txt_main_action_subscribe), INDEX_SUBSCRIBE);
        }
    }

    private void initWatchOrResumeOption() {
        if (getContext() == null) {
            return;
        }
        // Signed-out users always get watch, because position stays 0.
        long position = 0;
        if (listEntryViewModel.isAuthorized()) {
            ItemSummary summary = getVideoItem();
            // For a show whose detail lists episodes, this checks the position of the first
            // episode, taken through getVideoItem.
            position = listEntryViewModel.getWatchedPositionById(summary.getId());
        }
        if (position > 0) {
            addOptionsWithIndex(getString(R.string.btn_txt_main_action_resume), INDEX_SUBSCRIBE);
        } else {
            addOptionsWithIndex(getString(R.string.btn_txt_main_action_watch), INDEX_SUBSCRIBE);
        }
    }

    private ItemSummary getVideoItem() {
        // A show with fetched episodes plays its first listed episode; in every other case the
        // summary item itself is used.
        if (itemDetail != null && itemDetail.getEpisodes() != null && !itemDetail.getEpisodes().getItems().isEmpty()) {
            return itemDetail.getEpisodes().getItems().get(0);
        }
        return itemSummary;
    }

    private void initViewTrailerOption() {
        if (getContext() == null) {
            return;
        }
        PageRoute pageRoute = listEntryViewModel.lookupPageRouteWithPath(itemSummary.getPath());
        // A request is made only when the route has a page key. If getItemDetailPageParams returns
        // null, nothing is fetched.
        if (pageRoute != null && !TextUtils.isEmpty(pageRoute.getPageSummary().getKey())) {
            PageParams pageParams = new PageParams(pageRoute.getPath());
            pageParams = ItemDetailPageHelper.getItemDetailPageParams(pageParams, pageRoute.getPageSummary().getKey());
            if (pageParams == null) {
                return;
            }
            requestPage(pageParams);
        }
    }

    private void requestPage(PageParams pageParams) {
        if (getContext() == null) {
            return;
        }
        //get to itemDetail API
        Single<Page> single = listEntryViewModel.getPage(pageParams)
                .doOnSuccess(page -> {
                    // Stored before the null check; openPlayerPage does nothing while page is
                    // null (trailer items aside), so play actions wait for this request.
                    this.page = page;
                    if (page == null) {
                        return;
                    }
                    ItemDetail itemDetail = page.getItem();
                    if (itemDetail == null) {
                        return;
                    }
                    this.itemDetail = itemDetail;
                    // Subscribe, watch or resume is added before the trailer entry, but the slot
                    // keys would keep it above the trailer in either order (0 before 1).
                    initSubscribeOption();
                    List<ItemSummary> trailerList = itemDetail.getTrailers();
                    if (trailerList == null || trailerList.isEmpty()) {
                        return;
                    }
                    //show view trailer
                    this.trailer = trailerList.get(0);
                    if (trailer == null) {
                        return;
                    }
                    addOptionsWithIndex(getContext().getString(R.string.btn_txt_secondary_action_trailer), INDEX_TRAILER);
                });
        // Errors are swallowed, so a failed request just leaves the menu without the late entries.
        disposable.add(single
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    private void initBookMarkOption(String id) {
        if (getContext() == null) {
            return;
        }
        boolean bookmarked = listEntryViewModel.getItemBookmark(id);
        String option;
        // A bookmarked item shows delete bookmark instead; handleMenuClick tells the two apart by
        // their text.
        if (bookmarked) {
            option = getString(R.string.btn_txt_secondary_action_delete_bookmark);
        } else {
            option = getString(R.string.btn_txt_secondary_action_bookmark);
        }
        options.add(option);
        sortMap.put(INDEX_BOOKMARK, option);
    }

    private void initRateOption(String id) {
        // Items already rated above 0 get no rate entry.
        if (getContext() == null || listEntryViewModel.getItemRating(id) > 0) {
            return;
        }

        String option = getString(R.string.btn_txt_secondary_action_rate);
        options.add(option);
        sortMap.put(INDEX_RATE, option);
    }

    private String getItemId(ItemSummary itemSummary) {
        // Shows use showId when it is present. Any other type, or a SHOW with an empty showId,
        // falls back to getId().
        String id = itemSummary.getType() == ItemSummary.TypeEnum.SHOW ? itemSummary.getShowId() : null;
        return TextUtils.isEmpty(id) ? itemSummary.getId() : id;
    }

    private void handleMenuClick(String optionName) {
        if (getContext() == null) {
            return;
        }
        // Entries carry no ids, so the picked name is compared to each localized label in turn; a
        // name that matches none does nothing.
        if (optionName.equals(getString(R.string.btn_txt_main_action_subscribe))) {
            openSignIn();
        } else if (optionName.equals(getString(R.string.btn_txt_main_action_watch))) {
            onWatchClick();
        } else if (optionName.equals(getString(R.string.btn_txt_main_action_resume))) {
            onResumeClick();
        } else if (optionName.equals(getString(R.string.btn_txt_secondary_action_bookmark))) {
            onBookmarkClick();
        } else if (optionName.equals(getString(R.string.btn_txt_secondary_action_delete_bookmark))) {
            onBookmarkedClick();
        } else if (optionName.equals(getString(R.string.btn_txt_secondary_action_rate))) {
            onRateClick();
        } else if (optionName.equals(getString(R.string.btn_txt_secondary_action_view_detail))) {
            onViewDetailClick();
        } else if (optionName.equals(getString(R.string.btn_txt_secondary_action_trailer))) {
            onViewTrailerClick();
        }
    }

    private void onWatchClick() {
        if (listEntryViewModel.isAuthorized()) {
            playWatched();
        } else {
            // Signed-out watch goes straight to openPlayerPage, which does nothing until page has
            // loaded, except for trailer items.
            openPlayerPage(getVideoItem());
        }
        // The watched event fires after either branch, whether or not a player was opened.
        listEntryViewModel.triggerItemWatchedEvent(itemSummary);
    }

    private void onResumeClick() {
        playWatched();
        listEntryViewModel.triggerItemWatchedEvent(itemSummary);
    }

    private void onBookmarkClick() {
        if (listEntryViewModel.isAuthorized()) {
            disposable.add(listEntryViewModel.addBookmark(getItemId(itemSummary))
                    .doOnSuccess(bookmarkModel -> {
                        listEntryViewModel.triggerItemBookmarkEvent(itemSummary, true);
                    })
                    .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
        } else {
            openSignIn();
        }
    }

    private void onBookmarkedClick() {
        disposable.add(listEntryViewModel.removeBookmark(getItemId(itemSummary))
                .doOnComplete(() -> {
                    listEntryViewModel.triggerItemBookmarkEvent(itemSummary, false);
                })
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError()));
    }

    private void onRateClick() {
        if (listEntryViewModel.isAuthorized()) {
            // The dialog opens with rating 0. The context must be a FragmentActivity for the cast
            // below.
            RateDialogFragment rateDialogFragment = RateDialogFragment.newInstance(itemSummary.getTitle(), 0);
            if (context.get() == null) {
                return;
            }
            rateDialogFragment.show(((FragmentActivity) context.get()).getSupportFragmentManager(), "");
            // When a rating is picked, it is sent and the dialog is dismissed at once, without
            // waiting for the result.
            rateDialogFragment.setRatingListener(rating -> {
                disposable.add(listEntryViewModel.rateItem(getItemId(itemSummary), rating)
                        .doOnSuccess(aUserRating -> {
                            listEntryViewModel.triggerItemRatedEvent(itemSummary, rating);
                        })
                        .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
                rateDialogFragment.dismiss();
            });
        } else {
            openSignIn();
        }
    }

    private void onViewDetailClick() {
        listEntryViewModel.changePageWithExternal(itemSummary.getPath());
    }

    private void onViewTrailerClick() {
        ItemSummary video = itemSummary;
        if (itemSummary.getType() != ItemSummary.TypeEnum.TRAILER) {
            // A non-trailer item plays its fetched trailer if one arrived, and otherwise plays the
            // item itself.
            video = trailer == null ? video : trailer;
        }
        openPlayerPage(video);
    }

    private void openSignIn() {

        OpenPageUtils.openTwoWaySignInScreen(getContext(), new SignInMode.TwoWay(), null);
    }

    private void playWatched() {
        listEntryViewModel.playWatched(disposable, getVideoItem(), getContext());
    }

    private void openPlayerPage(ItemSummary video) {
        if (context.get() == null || (page == null && itemSummary.getType() != ItemSummary.TypeEnum.TRAILER)) {
            return;
        }
        OpenPageUtils.openPlayerPageForResult(context.get(), video.getId());
        //trigger playback event; a trailer item has no fetched detail and reports itself
        listEntryViewModel.triggerPlaybackEvent(itemDetail != null ? itemDetail : video);
    }

    /**
     * Inserts a late entry at its slot position. Example: sortMap holds keys {2,3,4} (bookmark,
     * rate, detail). Adding subscribe at slot 0 meets 2 > 0 at pos 0, so it goes to the top.
     * Adding the trailer at slot 1 then sees keys {0,2,3,4}: 0 does not exceed 1, so pos becomes
     * 1, and 2 > 1 puts it at position 1. If no key is larger, the entry is appended. The method
     * is synchronized on the builder, so calls do not interleave.
     */
    private synchronized void addOptionsWithIndex(String option, int index) {
        // Once the dialog is gone, late entries are dropped.
        if (options == null || contextMenu == null || contextMenu.getDialog() == null) {
            return;
        }
        int itemIndex = options.size();
        int pos = 0;
        for (Integer key : sortMap.keySet()) {
            if (index < key) {
                itemIndex = pos;
                break;
            }
            pos++;
        }
        sortMap.put(index, option);
        // The open dialog gets the new button at the same position, while options is updated even
        // when the dialog is not showing.
        if (contextMenu.getDialog().isShowing()) {
            contextMenu.addActionBtnAtPosition(option, itemIndex);
        }
        if (options.size() >= itemIndex) {
            options.add(itemIndex, option);
        } else {
            options.add(option);
        }
    }

    private Context getContext() {
        // Returns null when the reference or its target has been cleared.
        return context != null && context.get() != null ? context.get() : null;
    }

    private String getString(int id) {
        // Returns null once the context is released; handleMenuClick checks the context before
        // comparing labels.
        return context.get() != null ? context.get().getString(id) : null;
    }
}
