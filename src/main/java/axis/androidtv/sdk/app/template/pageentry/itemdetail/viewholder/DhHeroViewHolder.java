/*
 * Builds and drives the hero block of an item detail page on a TV layout. It inflates a row layout
 * into itemView, binds its views with ButterKnife, fills the title, synopsis and metadata from
 * DhHeroViewModel, and wires focus and click handling for the watch, trailer, bookmark and rating
 * actions. The constructor runs registerViewItems, which inflates, binds and attaches listeners.
 * bindPageEntry must come after it with the fragment: it fills the content, picks the watch button
 * state and subscribes to view-model streams whose events re-run parts of that setup. Focusing any
 * main action shows the synopsis and metadata and expands the hero image, while D-pad down from
 * the action row collapses it and fades them out.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.util.ToastUtils;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.PageFragment;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.RateDialogFragment;
import axis.androidtv.sdk.app.template.page.signin.SignInMode;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.DhHeroViewModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel;
import axis.androidtv.sdk.app.ui.ExpandedDescriptionDialog;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;
import axis.androidtv.sdk.app.ui.widget.CustomTableRow;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class DhHeroViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<ItemDetailViewModel> {

    /**
     * Main button opacity while the hero is expanded; ALPHA_COLLAPSE below is applied when focus
     * leaves the action row downward.
     */
    private static final float ALPHA_EXPAND = 1;
    public static final float ALPHA_COLLAPSE = 0.7f;
    public static final String ACTION_FRAGMENT_DESTROY = "on_fragment_destroy";
    /**
     * Titles longer than this get the smaller long-title text size, so a 21-character title
     * shrinks and a 20-character one keeps the layout size.
     */
    private static final int TITLE_RESIZE_CHARACTER_LIMIT = 20;

    @BindView(R.id.txt_item_detail_header_title)
    TextView txtTitle;

    @BindView(R.id.img_branded_title)
    ImageView imgBrandedTitle;

    @BindView(R.id.txt_episode_title_resume)
    TextView txtResumeTitle;

    @BindView(R.id.txt_dh_synopsis)
    TextView txtSynopsis;

    @BindView(R.id.synopsis_more)
    TextView txtSynopsisMore;

    @BindView(R.id.btn_item_detail_watch)
    TextView btnWatch;

    @BindView(R.id.btn_bookmark)
    Button btnBookmark;

    @BindView(R.id.txt_duration)
    TextView txtDuration;

    @BindView(R.id.txt_duration_line)
    TextView txtDurationLine;

    @BindView(R.id.txt_num_of_seasons)
    TextView txtNumOfSeasons;

    /**
     * Bound to the seasons separator line view; setupMetadata makes it visible only when advisory
     * text is present.
     */
    @BindView(R.id.txt_num_of_seasons_line)
    TextView getTxtNumOfSeasons;

    @BindView(R.id.txt_advisory)
    TextView txtAdvisory;

    @BindView(R.id.txt_captions_rating)
    TextView txtCaptionsRating;

    @BindView(R.id.txt_captions_rating_line)
    TextView txtCaptionsRatingLine;

    @BindView(R.id.txt_classification_rating)
    TextView txtClassificationRating;

    @BindView(R.id.txt_classification_rating_line)
    TextView txtClassificationRatingLine;

    @BindView(R.id.rat_item_rating)
    RatingBar ratItemRating;

    @BindView(R.id.txt_total_user_rating_count)
    TextView txtTotalUserRatingCount;

    @BindView(R.id.btn_rating)
    ImageButton btnRate;

    @BindView(R.id.btn_trailer)
    TextView btnTrailer;

    /**
     * Created on the first "more" click and reused afterwards, so later clicks show the title and
     * description captured the first time.
     */
    private ExpandedDescriptionDialog expandedDescriptionDialog;
    /**
     * Replaced on every showRatingDialog call; rating() dismisses whichever instance was created
     * last.
     */
    private RateDialogFragment rateDialogFragment;

    @BindView(R.id.dh_synopsis_layout)
    CustomRelativeLayout synopsisLayout;
    @BindView(R.id.item_detail_main_actions)
    CustomTableRow mainActionLayout;

    @BindView(R.id.rating_image)
    ImageView ratingImage;

    @BindView(R.id.dh_meta_data_layout)
    TableRow metaDataLayout;

    /**
     * Root of the inflated row layout, added as a child of itemView; centerAlignContent changes
     * its gravity.
     */
    private LinearLayout heroLayout;
    /**
     * Views whose focus counts as "a main action is focused"; hideSynopsis checks it before fading
     * content out. The synopsis layout is not in this list.
     */
    private List<View> mainActionViews;
    /**
     * Read from an itemView tag and re-read lazily wherever it is still null, because the tag may
     * not be set when the constructor runs.
     */
    private String pagePath;
    /**
     * True until focusView first runs, so the watch-state logic moves focus to a button only once
     * per holder and later state changes do not steal focus.
     */
    private boolean firstBindPage = true;
    /**
     * Main-looper handler so the delayed hide in hideSynopsis runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs when D-pad down is pressed on the main action row: it schedules the fade-out, collapses
     * the hero image and switches the buttons to the collapsed drawables at ALPHA_COLLAPSE.
     */
    private final Action onTableRowDpadDownListener = () -> {
        if (pagePath == null) {
            getPagePath();
        }
        hideSynopsis();
        if (pageFragment instanceof ItemDetailFragment) {
            ((ItemDetailFragment) pageFragment).collapsedHeroImage();
            resetMainBtn(R.drawable.bookmarked_btn_bg, R.drawable.bookmark_btn_bg, R.drawable.rating_btn_bg_collasped, ALPHA_COLLAPSE);
        }
    };

    /**
     * Waits 350 ms and checks focus again, so moving between action buttons or returning to them
     * within that window leaves the synopsis and metadata visible.
     */
    private void hideSynopsis(){
        handler.postDelayed(() -> {
            if (!doesMainActionViewHasFocus()){
                hideWithDelay(synopsisLayout);
                hideWithDelay(metaDataLayout);
            }
        },350);
    }

    /**
     * Fades the view to transparent over 100 ms and sets it to GONE only when the animation ends,
     * so it keeps its space until the fade finishes.
     */
    private void hideWithDelay(View view) {
        view.animate().alpha(0f)
                .setDuration(100)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                }).start();
    }

    /**
     * Adds the view to mainActionViews and replaces its focus listener. Gaining focus re-shows the
     * synopsis and metadata and, on an item detail fragment, expands the hero with full-opacity
     * expanded drawables. The list must already exist; setupComponentListeners creates it first.
     */
    private void setMainActionFocusChange(View focusView) {
        if (mainActionViews != null) {
            mainActionViews.add(focusView);
            focusView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (pagePath == null) {
                        getPagePath();
                    }
                    showSynopsis();
                    if (pageFragment instanceof ItemDetailFragment) {
                        ((ItemDetailFragment) pageFragment).expandHeroImage();
                        resetMainBtn(R.drawable.bookmarked_btn_bg, R.drawable.bookmark_btn_bg, R.drawable.rating_btn_bg, ALPHA_EXPAND);
                    }
                }
            });
        }
    }

    /**
     * hasFocus is true when the view itself or any of its descendants holds focus; an empty or
     * null list yields false.
     */
    private boolean doesMainActionViewHasFocus(){
        if(mainActionViews != null && !mainActionViews.isEmpty()) {
            for(View view : mainActionViews){
                if(view.hasFocus()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shared click handler for the watch, bookmark, synopsis, trailer and rating views. With no
     * network it shows an error dialog and returns before any action, even the local synopsis
     * dialog.
     */
    private View.OnClickListener mainActionOnClickListener = v -> {
        if (!ControlAssistance.isNetworkAvailable(v.getContext())) {
            showDialogForMsgId(R.string.txt_dlg_message_net_down);
            return;
        }
        if (pagePath == null) {
            getPagePath();
        }
        switch (v.getId()) {
            case R.id.btn_item_detail_watch:
                onWatchBtnClick();
                break;
            case R.id.btn_bookmark:
                // Bookmarking needs a signed-in user; otherwise the two-way sign-in screen opens
                // instead.
                if (this.dhViewModel.isAuthorized()) {
                    bookmark();
                } else {
                    startSignIn();
                }
                break;
            case R.id.dh_synopsis_layout:
                showMoreSynopsis();
                break;
            case R.id.btn_trailer:
                handleTrailerPlayback(this.dhViewModel.getPrimaryTrailer(), itemView.getContext());
                break;
            case R.id.btn_rating:
                showRatingDialog();
                break;
        }
    };


    private void showSynopsis() {
        show(synopsisLayout);
        show(metaDataLayout);
    }

    /**
     * The running fade is cancelled first so that it is stopped before alpha and visibility are
     * restored; setting them afterwards wins over whatever the cancelled fade left behind.
     */
    private void show(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }

    private DhHeroViewModel dhViewModel;
    private int rowResourceId;

    /**
     * rowId is the layout resource inflated into itemView. registerViewItems runs here, so every
     * bound view exists before bindPageEntry is called.
     */
    public DhHeroViewHolder(View parent, DhHeroViewModel dhHeroViewModel, int rowId) {
        super(parent);
        this.rowResourceId = rowId;
        this.dhViewModel = dhHeroViewModel;
        registerViewItems();
    }

    @Override
    public void registerViewItems() {
        // Inflated without a parent, so the layout's root layout_ attributes are dropped and
        // addView gives it default params. itemView must be a ViewGroup and the layout root a
        // LinearLayout, or the casts throw.
        heroLayout = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(rowResourceId, null);
        ((ViewGroup) this.itemView).addView(heroLayout);
        // ButterKnife binding happens in setupHeroComponent only after the layout is added, since
        // the bound ids live in the inflated row.
        getPagePath();
        setupHeroComponent();
    }

    @Override
    public void initialise(ItemDetailViewModel item) {
        //do nothing
    }

    /**
     * Subscribes to the profile-action and next-episode streams, binds the view model with the
     * shared disposable container, then fills the title, synopsis and metadata.
     */
    @Override
    public void populate() {
        listenToProfileActionUpdates();
        dhViewModel.bind(disposable);
        populateHeroComponent();
    }

    @Override
    public void unbind() {
        //do nothing
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        // The super call comes first because populate and the focus and header helpers read the
        // inherited pageFragment.
        super.bindPageEntry(fragment);
        populate();
        // Watch state and initial focus are set after populate, so the resume title and synopsis
        // visibility changes it makes apply to already filled views.
        populatePlayButton();
        populateBookmark();
        getItemRating();
        dhViewModel.triggerAnalyticsEvent(ItemEvent.Type.ITEM_DETAIL_VIEWED);
        // Trailer visibility is re-evaluated on every item detail update, because trailers may
        // only become known after the detail arrives.
        disposable.add(dhViewModel.getItemActions().getItemDetailUpdateRelay().subscribe(detail -> {
            showHideTrailerButton();
        }, this::onError));
    }

    /**
     * Called when the page returns to its top: it shows the synopsis and metadata again and
     * restores focus to the last focused main action, or to the watch button if none is
     * remembered.
     */
    @Override
    public void handleBackToTop() {
        showSynopsis();
        setupMainActionFocus();
    }

    private void getPagePath() {
        // The tag is stored under a string resource id used as a key; any non-null object is
        // turned into text with toString.
        Object openPageUrl = itemView.getTag(R.string.key_category_page_path);
        this.pagePath = openPageUrl == null ? null : openPageUrl.toString();
    }

    /**
     * Chooses the watch button state. An entitled show without an episode playback item starts an
     * asynchronous next-episode check whose answer arrives in processNextEpisodeAvailability. Any
     * other entitled item gets RESUME or WATCH. A non-entitled item gets SUBSCRIBE for a signed-in
     * user and SIGN_IN otherwise.
     */
    private void populatePlayButton() {
        if (dhViewModel.isItemEntitled()) {
            if (dhViewModel.treatAsShow() && dhViewModel.getEpisodePlaybackItem() == null) {
                dhViewModel.checkNextEpisodeAvailable(disposable);
            } else {
                showPlayButton();
            }
        } else {
            populateNextTitle();
            if (dhViewModel.isAuthorized()) {
                showWatchBtn(DhHeroViewModel.WatchState.SUBSCRIBE);
            } else {
                showWatchBtn(DhHeroViewModel.WatchState.SIGN_IN);
            }
        }
    }

    /**
     * Both branches keep the synopsis visible; only the presence of a resume point decides between
     * RESUME and WATCH.
     */
    private void showPlayButton() {
        if (dhViewModel.hasResumePoint()) {
            populateNextTitle();
            showWatchBtn(DhHeroViewModel.WatchState.RESUME);
        } else {
            populateNextTitle();
            showWatchBtn(DhHeroViewModel.WatchState.WATCH);
        }
    }

    /**
     * For a coming-soon item viewed by a signed-in user the watch button is hidden and the state
     * is not stored, so getWatchState keeps its previous value. Initial focus then goes to the
     * trailer if it is visible, else to the bookmark. Otherwise the state is stored and drives the
     * button text.
     */
    private void showWatchBtn(DhHeroViewModel.WatchState state) {
        if (dhViewModel.isComingSoon() && dhViewModel.isAuthorized()) {
            btnWatch.setVisibility(View.GONE);
            if (firstBindPage) {
                if(btnTrailer.getVisibility() == View.VISIBLE) {
                    focusView(btnTrailer);
                }else {
                    focusView(btnBookmark);
                }
                requestHideGlobalHeader();
            }
        } else {
            dhViewModel.setWatchState(state);
            btnWatch.setVisibility(View.VISIBLE);
            btnWatch.setText(dhViewModel.getWatchBtnText(itemView.getContext()));
            // Only WATCH hides the resume title; RESUME, SIGN_IN and SUBSCRIBE leave its
            // visibility as it is.
            if (state == DhHeroViewModel.WatchState.WATCH) {
                txtResumeTitle.setVisibility(View.GONE);
            }
            if (firstBindPage) {
                focusView(btnWatch);
                requestHideGlobalHeader();
            }
        }
    }

    /**
     * Asks the page to hide its global header, only when hosted by an item detail fragment.
     */
    private void requestHideGlobalHeader() {
        if (pageFragment instanceof ItemDetailFragment) {
            ((PageFragment) pageFragment).onMainAction("hide_global_header");
        }
    }

    /**
     * Sets the filled bookmark icon when the item is bookmarked; when it is not, the current
     * drawable is left unchanged.
     */
    private void populateBookmark() {
        if (dhViewModel.isItemBookmarked()) {
            btnBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmarked_btn_bg, 0, 0, 0);
        }
    }

    /**
     * Picks the bookmark icon from the current bookmark state, swaps the rating background and
     * applies the alpha to all four main buttons; callers pass either the expanded or the
     * collapsed drawable set.
     */
    public void resetMainBtn(int bookmarked, int bookmark, int rating, float alpha) {
        btnBookmark.setCompoundDrawablesWithIntrinsicBounds(dhViewModel.isItemBookmarked() ? bookmarked : bookmark, 0, 0, 0);
        btnRate.setBackgroundResource(rating);
        setMainBtnAlpha(alpha);
    }

    /**
     * Posted so it runs after the synopsis has been laid out; before layout getLayout is null and
     * isSynopsisEllipsis would always return false. The synopsis is focusable only when its text
     * is truncated.
     */
    private void setSynopsisFocusable() {
        txtSynopsis.post(() -> {
            synopsisLayout.setFocusable(isSynopsisEllipsis());
        });
    }

    private void setupHeroComponent() {
        // Must run before any bound field is touched; every later line here reads bound views.
        ButterKnife.bind(this, itemView);
        setSynopsisFocusable();
        synopsisLayout.setTag(R.string.key_dh_view_holder_tag);
        // Marker tags on the synopsis and the buttons below are keyed by string resource ids and
        // read by other page code, not within this class.
        synopsisLayout.setTag(R.string.key_reset_focus, R.string.key_reset_focus);
        synopsisLayout.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        // D-pad down from the synopsis moves straight to the watch button.
        synopsisLayout.setNextFocusDownId(btnWatch.getId());
        btnWatch.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        btnBookmark.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        btnRate.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        btnTrailer.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        showHideTrailerButton();
        mainActionLayout.setTag(R.string.key_reset_child_focus, R.string.key_reset_child_focus);
        setupComponentListeners();
    }

    private void setupComponentListeners() {
        // Created here, before the setMainActionFocusChange calls, because that method skips
        // registration while the list is null; the capacity matches the four buttons registered
        // below.
        mainActionViews = new ArrayList<>(4);
        // The "more" label appears only while the synopsis is focused and actually truncated, and
        // it disappears on focus loss; showMoreSynopsis relies on this visibility.
        synopsisLayout.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (isSynopsisEllipsis()) {
                    txtSynopsisMore.setVisibility(View.VISIBLE);
                }
            } else {
                txtSynopsisMore.setVisibility(View.GONE);
            }
        });
        synopsisLayout.setOnClickListener(mainActionOnClickListener);
        setMainActionFocusChange(btnWatch);
        btnWatch.setOnClickListener(mainActionOnClickListener);
        setMainActionFocusChange(btnBookmark);
        btnBookmark.setOnClickListener(mainActionOnClickListener);
        setMainActionFocusChange(btnRate);
        btnRate.setOnClickListener(mainActionOnClickListener);
        btnTrailer.setOnClickListener(mainActionOnClickListener);
        setMainActionFocusChange(btnTrailer);
        mainActionLayout.setOnDpadDownListener(onTableRowDpadDownListener);
    }

    /**
     * Checks the PIN rule against the classification of the playable content rather than the
     * item's displayed classification.
     */
    private boolean isPinClassificationSummary() {
        return dhViewModel.isPinClassificationSummary(dhViewModel.getPlayClassificationSummary());
    }

    /**
     * The bundle carries the video id and start position for the PIN screen. Each emission of the
     * PIN verify relay records a playback event. The context must be a FragmentActivity for the
     * dialog to be shown.
     */
    private void openEnterPinFragment(long startPosition, String videoId) {
        if (pagePath == null) {
            getPagePath();
        }

        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putLong("START_POSITION", startPosition);

        PinFragment pinFragment = PinFragment.newInstance(bundle);
        disposable.add(pinFragment.getPinVerifyRelay()
                .subscribe(isMatched -> dhViewModel.triggerPlaybackEvent(false)));

        pinFragment.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), PinFragment.TAG);
    }

    private void handleTrailerPlayback(ItemSummary trailer, Context context){

        // A missing trailer becomes an empty id, yet the player page is still opened with it in
        // the branches below.
        String videoId = (trailer != null) ? trailer.getId() : "";

        // Signed-out users skip the PIN check and go straight to the player; signed-in users see
        // the PIN screen only if the trailer's own classification requires it, starting at
        // position 0.
        if (!dhViewModel.isAuthorized()) {
            OpenPageUtils.openPlayerPage(context, videoId);
            dhViewModel.triggerPlaybackEvent(true);
        } else if (trailer != null && dhViewModel.isPinClassificationSummary(trailer.getClassification())) {
            openEnterPinFragment(0, videoId);
        } else {
            OpenPageUtils.openPlayerPage(context, videoId);
            dhViewModel.triggerPlaybackEvent(true);
        }
    }

    /**
     * A null watch state, which a coming-soon item can leave unset, is logged and the click is
     * ignored.
     */
    private void onWatchBtnClick() {
        if (dhViewModel.getWatchState() == null) {
            AxisLogger.instance().e("Watch state is null when watch button click.");
            return;
        }

        switch (dhViewModel.getWatchState()) {
            // WATCH falls through, so WATCH, NEXT_EPISODE and RESUME share one path. Playback
            // needs a video summary that is free or entitled for the account, then goes through
            // the PIN screen at the resume point when required, or directly to the player. A
            // signed-in user without entitlement is sent to sign-up; a signed-out one gets no
            // page. ITEM_WATCHED is recorded in all three cases.
            case WATCH:

            case NEXT_EPISODE:
            case RESUME:
                if (dhViewModel.getVideoSummary() != null && CommonUtils
                        .isFreeOrHasEntitlement(dhViewModel.getAccountActions().getAccountModel(),
                                dhViewModel.getVideoSummary())) {
                    if (isPinClassificationSummary()) {
                        openEnterPinFragment(dhViewModel.getResumePoint(), dhViewModel.getVideoId());
                    } else {
                        OpenPageUtils.openPlayerPageForResult(itemView.getContext(), dhViewModel.getVideoId());
                        dhViewModel.triggerPlaybackEvent(false);
                    }
                } else if (dhViewModel.isAuthorized()) {
                    openSignUpPage();
                }

                dhViewModel.triggerAnalyticsEvent(ItemEvent.Type.ITEM_WATCHED);
                break;
            case SIGN_IN:
                startSignIn();
                break;
            // SUBSCRIBE opens sign-up and records an item-offered event; SIGN_IN only opens the
            // sign-in screen.
            case SUBSCRIBE:
                openSignUpPage();
                dhViewModel.triggerItemOfferedEvent();
                break;
            default:
                AxisLogger.instance().e("Unknown watch state when watch button click.");
                break;
        }
    }

    /**
     * Only acts while the "more" label is visible, that is, while the synopsis is focused and
     * truncated; otherwise a click does nothing.
     */
    private void showMoreSynopsis() {
        if (txtSynopsisMore.getVisibility() == View.VISIBLE) {
            if (expandedDescriptionDialog == null) {
                expandedDescriptionDialog = ExpandedDescriptionDialog
                        .newInstance(dhViewModel.getSynopsisTitle(), dhViewModel.getSynopsisDescription(), false);
            }

            expandedDescriptionDialog.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "");
        }
    }

    /**
     * Toggles the bookmark from the view model's current state. The icon and analytics change only
     * when the request succeeds. A failure shows a toast, and the doNothingOnError subscribers
     * take the error, so the icon stays as it was.
     */
    private void bookmark() {
        if (dhViewModel.isItemBookmarked()) {
            disposable.add(dhViewModel.deleteBookmark()
                    .doOnError(e -> ToastUtils.showToast(itemView.getContext(), "Remove bookmark failed"))
                    .doOnComplete(() -> {
                        btnBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_btn_bg, 0, 0, 0);
                        dhViewModel.triggerTA_RemovedFromWatchlist();
                        dhViewModel.triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, false);
                    })
                    .subscribeWith(CommonSubscribers.Completables.doNothingOnError()));
        } else {
            disposable.add(dhViewModel.bookmarkItem()
                    .doOnError(e -> ToastUtils.showToast(itemView.getContext(), "Bookmark failed"))
                    .doOnSuccess(bookmark -> {
                        btnBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmarked_btn_bg, 0, 0, 0);
                        dhViewModel.triggerTA_AddedToWatchlist();
                        dhViewModel.triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, true);
                    })
                    .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
        }
    }

    /**
     * Builds a new dialog on each click, seeded with the title and the user's current rating;
     * signed-out users get the sign-in screen instead.
     */
    private void showRatingDialog() {
        if (dhViewModel.isAuthorized()) {
            rateDialogFragment = RateDialogFragment.newInstance(dhViewModel.getTitle(), dhViewModel.getItemRating());
            rateDialogFragment.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "");
            rateDialogFragment.setRatingListener(rating -> rating(rating));
        } else {
            startSignIn();
        }
    }

    /**
     * Dismisses the dialog on success and on failure. The bar shows the rating returned by the
     * server, while analytics gets the submitted value halved with integer division: 8 gives 4 and
     * 7 gives 3.
     */
    private void rating(int rating) {
        disposable.add(dhViewModel.rateItem(rating)
                .doOnError(e -> {
                    rateDialogFragment.dismiss();
                    ToastUtils.showToast(itemView.getContext(), "Rating failed");
                })
                .doOnSuccess(result -> {
                    rateDialogFragment.dismiss();
                    updateRatingBar(result.getRating());
                    dhViewModel.triggerAnalyticsEvent(ItemEvent.Type.ITEM_RATED, (rating / 2));
                })
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    /**
     * A positive rating is the user's own, shown as stars via getRatingStar in marigold with a
     * "your rating" label. Zero or less falls back to the aggregate star count with the number of
     * ratings in the primary colour.
     */
    private void updateRatingBar(int rating) {
        if (rating > 0) {
            ratItemRating.setRating(dhViewModel.getRatingStar(rating));
            txtTotalUserRatingCount.setText(itemView.getResources().getString(R.string.txt_user_rating));
            updateRatingBarColorStyle(ratItemRating, itemView.getContext(), R.color.marigold);
        } else {
            ratItemRating.setRating(dhViewModel.getRatingStarCount());
            txtTotalUserRatingCount.setText(itemView.getResources()
                    .getString(R.string.txt_rating_number, dhViewModel.getRatingCount()));
            updateRatingBarColorStyle(ratItemRating, itemView.getContext(), R.color.colorPrimary);
        }
    }

    /**
     * Signed-out users always see the aggregate, because 0 sends updateRatingBar to its fallback
     * branch.
     */
    private void getItemRating() {
        if (dhViewModel.isAuthorized()) {
            updateRatingBar(dhViewModel.getItemRating());
        } else {
            updateRatingBar(0);
        }
    }

    /**
     * Opens sign-up only when the context is MainActivity; in any other host the call does
     * nothing.
     */
    private void openSignUpPage() {
        if (itemView.getContext() instanceof MainActivity) {
            ((MainActivity) itemView.getContext()).openSignUpActivity();
        }
    }

    private void startSignIn() {
        OpenPageUtils.openTwoWaySignInScreen(itemView.getContext(), new SignInMode.TwoWay(), null);
    }

    /**
     * Update the bar colour by tinting its star layers
     *
     * @param ratingBar the rating bar to update
     */
    private void updateRatingBarColorStyle(RatingBar ratingBar, Context context, int filledStarColorId) {
        // Requires the progress drawable to be a LayerDrawable with at least three layers. Layer 0
        // becomes grey and layers 1 and 2 take the given colour; the drawable is then set back on
        // the bar, using the tiled setter below Android M.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(0)),
                ContextCompat.getColor(context, R.color.pinkish_grey));
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(1)),
                ContextCompat.getColor(context, filledStarColorId));
        DrawableCompat.setTint(DrawableCompat.wrap(stars.getDrawable(2)),
                ContextCompat.getColor(context, filledStarColorId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ratingBar.setProgressDrawable(stars);
        } else {
            ratingBar.setProgressDrawableTiled(stars);
        }
    }

    /**
     * Applies one alpha to all four main buttons so they dim and brighten together.
     */
    private void setMainBtnAlpha(float alpha) {
        btnWatch.setAlpha(alpha);
        btnTrailer.setAlpha(alpha);
        btnBookmark.setAlpha(alpha);
        btnRate.setAlpha(alpha);
    }

    /**
     * Checks the last visible line for an ellipsis. With maxLines 3 and a layout of 5 lines, line
     * index 2 is inspected. A null layout, before measurement, or zero lines gives false.
     */
    private boolean isSynopsisEllipsis() {
        boolean isEllipsis = false;
        Layout layout = txtSynopsis.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > txtSynopsis.getMaxLines()) {
                lines = txtSynopsis.getMaxLines();
            }
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                isEllipsis = true;
            }
        }
        return isEllipsis;
    }

    /**
     * The DH2 template also centres the title, resume title and synopsis.
     */
    private void populateHeroComponent() {
        populateTitle();
        populateSynopsis();
        setupMetadata();
        if (dhViewModel.isTemplateAvailable(PageEntryTemplate.DH2)) {
            centerAlignContent();
        }
    }

    /**
     * A branded title image replaces the text title. Otherwise an empty title hides the view, and
     * a title over 20 characters switches to the long-title size before the text is set.
     */
    private void populateTitle() {
        if (dhViewModel.isBrandedImageAvailable()) {
            populateBrandedTitleImage(imgBrandedTitle);
            txtTitle.setVisibility(View.GONE);
        } else {
            String title = dhViewModel.getTitle();
            UiUtils.setTextWithVisibility(txtTitle, title);
            if (!StringUtils.isNull(title)) {
                if (title.length() > TITLE_RESIZE_CHARACTER_LIMIT) {
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            itemView.getResources().getDimension(R.dimen.text_size_item_detail_long_title));
                }
                txtTitle.setText(title);

                // Runs after setText because it reads the first character back from txtTitle.
                resetTitleStartGap();

                UiUtils.setContentDescription(true,
                        txtTitle,
                        R.string.txt_dh_cd_title_heading,
                        title);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies only outside DH2. A first character in the first set removes the left margin; one in
     * the second set divides the current margin by four, so 40 px becomes 10 px. Any other
     * character keeps the margin.
     */
    private void resetTitleStartGap() {
        if (!dhViewModel.isTemplateAvailable(PageEntryTemplate.DH2)) {
            if (txtTitle.getText() != null && !StringUtils.isNull(txtTitle.getText().toString())) {
                String firstLetter = txtTitle.getText().toString().substring(0, 1);

                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) txtTitle.getLayoutParams();
                if (firstLetter.matches("[BDEFHIKLMNPRU1]")) {
                    marginParams.leftMargin = 0;
                    txtTitle.setLayoutParams(marginParams);
                } else if (firstLetter.matches("[CGOQSZ0567]")) {
                    marginParams.leftMargin /= 4;
                    txtTitle.setLayoutParams(marginParams);
                }
            }
        }
    }

    /**
     * The view's size is set from integer resources before loading, and the same width and height
     * are passed to the loader so the image is requested at the displayed size.
     */
    private void populateBrandedTitleImage(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        int width = UiUtils.getIntegerRes(itemView.getContext(), R.integer.branded_title_width);
        int height = UiUtils.getIntegerRes(itemView.getContext(), R.integer.branded_title_height);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
        new ImageLoader(pageFragment).loadImage(imageView,
                dhViewModel.getImages(),
                AppImageType.fromString("brand"),
                width,
                height,
                null);
    }

    /**
     * Also called again when no next episode exists, restoring the synopsis text, its content
     * description and its font.
     */
    private void populateSynopsis() {
        txtSynopsis.setVisibility(View.VISIBLE);
        txtSynopsis.setText(dhViewModel.getDescription());

        UiUtils.setContentDescription(false,
                txtSynopsis,
                R.string.txt_dh_cd_synopsis,
                dhViewModel.getDescription());
        txtSynopsis.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.ubuntu_regular));
    }

    private void setupMetadata() {
        if (dhViewModel.isMovieDetail()) {
            // intValue drops any fractional minutes, so a value of 92.7 is shown as 92 followed by
            // the minutes label.
            String durationValue = dhViewModel.getDuration().intValue() + " " +
                    itemView.getResources().getString(R.string.txt_duration_minutes);
            txtDuration.setVisibility(View.VISIBLE);
            txtDuration.setText(durationValue);

            UiUtils.setContentDescription(true,
                    txtDuration,
                    R.string.txt_dh_cd_duration,
                    durationValue);
        } else {
            // For non-movie items the view model fills the seasons count into the given view
            // itself.
            dhViewModel.setupSeasonsCount(txtNumOfSeasons);
        }

        setClassificationSummary();

        // Signed-out users get the aggregate stars here; signed-in users get their own rating
        // later, from getItemRating in bindPageEntry.
        if (!dhViewModel.isAuthorized()) {
            ratItemRating.setRating(dhViewModel.getRatingStarCount());
        }

        if (dhViewModel.getHasClosedCaptions()) {
            txtCaptionsRating.setVisibility(View.VISIBLE);
            txtCaptionsRatingLine.setVisibility(View.VISIBLE);
        }

        // Advisory text shows both the text and the separator line before it; with no advisory
        // text both stay as laid out.
        if (!TextUtils.isEmpty(dhViewModel.getAdvisoryText())) {
            getTxtNumOfSeasons.setVisibility(View.VISIBLE);
            txtAdvisory.setVisibility(View.VISIBLE);
            txtAdvisory.setText(dhViewModel.getAdvisoryText());
        }
    }

    /**
     * Only makes the synopsis visible; no next-episode title text is set here.
     */
    private void populateNextTitle() {
        txtSynopsis.setVisibility(View.VISIBLE);
    }

    /**
     * Bind classification summary
     */
    private void setClassificationSummary() {
        ClassificationSummary classificationSummary = dhViewModel.getClassificationSummery();
        if (classificationSummary != null) {
            // If the view model has no rating image for the classification code, its name is shown
            // as text; otherwise the badge image is loaded. The separator line is shown in both
            // cases.
            if (dhViewModel.getRatingImage(classificationSummary.getCode()) == null) {
                txtClassificationRating.setVisibility(View.VISIBLE);
                txtClassificationRating.setText(classificationSummary.getName());

                UiUtils.setContentDescription(false,
                        txtClassificationRating,
                        R.string.txt_dh_cd_metadata,
                        classificationSummary.getName());
            } else {
                ratingImage.setVisibility(View.VISIBLE);
                new ImageLoader(pageFragment).loadImage(ratingImage,
                        dhViewModel.getRatingImageSet(classificationSummary.getCode()),
                        ImageType.fromString("badge"),
                        null);
            }
            txtClassificationRatingLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Centres the hero column and its texts, and swaps the synopsis padding for the DH2 start, end
     * and bottom offsets.
     */
    private void centerAlignContent() {
        heroLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        txtTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtResumeTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txtSynopsis.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        UiUtils.setRelativeLayoutRule(RelativeLayout.CENTER_HORIZONTAL, txtSynopsis, false);
        int offsetStart = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_start_synopsis);
        int offsetEnd = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_end_synopsis);
        int offsetBottom = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_bottom_synopsis);
        txtSynopsis.setPadding(offsetStart, 0, offsetEnd, offsetBottom);
    }

    /**
     * Both subscriptions join the shared disposable container; errors are only logged, which ends
     * that stream.
     */
    private void listenToProfileActionUpdates() {
        disposable.add(dhViewModel.getPopulateProfileAction().subscribe(this::populateProfileAction, this::onError));
        disposable.add(dhViewModel.getNextEpisodeAction()
                .subscribe(this::processNextEpisodeAvailability, this::onError));
    }

    /**
     * Logs the error message, or a fixed text when the error or its message is null.
     */
    private void onError(Throwable error) {
        AxisLogger.instance().e(error != null && error.getMessage() != null ? error.getMessage() : "Unknown error");
    }

    /**
     * AVAILABLE re-runs the whole play-button decision. UNAVAILABLE restores the synopsis, hides
     * the resume title and forces WATCH. ERROR falls back to the entitlement check without a new
     * episode lookup: RESUME or WATCH when entitled, otherwise SUBSCRIBE or SIGN_IN.
     */
    private void processNextEpisodeAvailability(DhHeroViewModel.NextEpisodeAction episodeAction) {
        switch (episodeAction) {
            case NEXT_EPISODE_AVAILABLE:
                populatePlayButton();
                break;
            case NEXT_EPISODE_UNAVAILABLE:
                txtResumeTitle.setVisibility(View.GONE);
                populateSynopsis();
                showWatchBtn(DhHeroViewModel.WatchState.WATCH);
                break;
            case NEXT_EPISODE_ERROR:
                if (dhViewModel.isItemEntitled()) {
                    showPlayButton();
                } else {
                    txtResumeTitle.setVisibility(View.GONE);
                    if (dhViewModel.isAuthorized()) {
                        showWatchBtn(DhHeroViewModel.WatchState.SUBSCRIBE);
                    } else {
                        showWatchBtn(DhHeroViewModel.WatchState.SIGN_IN);
                    }
                }
                break;
        }
    }

    /**
     * Refreshes the UI when a profile action is reported for this item. Bookmark changes re-check
     * the icon and a rating reloads the bar. A watched show starts a new next-episode check, while
     * other items recompute the play button at once.
     */
    private void populateProfileAction(ProfileModel.Action updateAction) {
        switch (updateAction) {
            case BOOKMARK_ADD:
            case BOOKMARK_REMOVE:
                populateBookmark();
                break;
            case RATED:
                getItemRating();
                break;
            case WATCHED:
                if (dhViewModel.treatAsShow()) {
                    dhViewModel.checkNextEpisodeAvailable(disposable);
                } else {
                    populatePlayButton();
                }
        }
    }

    /**
     * On season and episode detail pages focus is not requested, but the view is still remembered
     * as the row's last focus, and the first-bind flag is cleared either way.
     */
    private void focusView(View view) {
        if (!dhViewModel.isSeasonDetailPage() && !dhViewModel.isEpisodeDetailPage()) {
            view.requestFocus();
        }
        mainActionLayout.setLastFocusView(view);
        firstBindPage = false;
    }

    /**
     * Falls back to the watch button, through focusView, when the row has no remembered focus.
     */
    private void setupMainActionFocus() {
        if (mainActionLayout.getLastFocusView() != null) {
            mainActionLayout.getLastFocusView().requestFocus();
        } else {
            focusView(btnWatch);
        }
    }

    private void showDialogForMsgId(int txtResId) {
        DialogBuilder builder = new DialogBuilder();
        builder.show(builder
                .setErrorMessage(txtResId)
                .build());
    }

    /**
     * Runs during setup and on each detail update. If the trailer is hidden while it is the
     * remembered focus, the watch button becomes the remembered focus instead, so later focus
     * restores never target a hidden view.
     */
    private void showHideTrailerButton(){
        if(dhViewModel.isTrailersAvailable()) {
           btnTrailer.setVisibility(View.VISIBLE);
        }else{
            if(mainActionLayout.getLastFocusView() != null
                    && mainActionLayout.getLastFocusView().getId() ==  btnTrailer.getId()){
                mainActionLayout.setLastFocusView(btnWatch);
            }
            btnTrailer.setVisibility(View.GONE);
        }
    }


}
