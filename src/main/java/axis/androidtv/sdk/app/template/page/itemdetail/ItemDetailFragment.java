/*
 * Shows an item's detail page as a vertical list of page entries under a hero image. setupLayout
 * finds the views, installs a CustomLayoutManager and adds a scroll handler that hides the hero
 * once the list moves past a threshold. onViewCreated sizes and loads the hero, or removes it when
 * the first entry is not DH1 or DH2. After population the list may collapse the hero and jump to
 * the episodes row. Main-screen actions, onStart refreshes of TA and season rows, and error
 * dialogs complete the page.
 */
package axis.androidtv.sdk.app.template.page.itemdetail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.itementry.ItemModel;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.focusmanager.DefaultFocusManager;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.DhHeroViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.EpisodesViewPagerVh;
import axis.androidtv.sdk.app.ui.dialogs.utill.DialogFactory;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.ui.widget.CustomLayoutManager;
import axis.androidtv.sdk.app.ui.widget.CustomRvVerticalScroller;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ItemDetailFragment extends PageDetailBaseFragment {
    public static final String ACTION_CONTEXT = "action_context";
    /**
     * Passed to the vertical scroller in getCustomScroller, together with MIN_ALPHA.
     */
    public static final float ALPHA_CHANGE_OFFSET = 0.1F;
    public static final float MIN_ALPHA = 0.5F;

    /**
     * Pixels the list is smooth-scrolled down when the hero collapses.
     */
    private static final int SCROLL_DOWN_DISTANCE = 300;
    /**
     * Used in scrollToEpisodesRow: after 300 ms, row 1 is placed 100 px above the list's start
     * edge.
     */
    private static final int DEFAULT_FOCUS_SCROLL_OFFSET = -100;
    private static final int DEFAULT_FOCUS_SCROLL_DELAY = 300;
    /**
     * Delay before the hero is shown again in expandHeroImage, giving the scroll back to the top
     * time to start.
     */
    private static final int SHOW_IMAGE_DELAY = 300;
    /**
     * Scroll offset beyond which the hero is hidden; used only below Android M.
     */
    private static final int HERO_MAX_SCROLL_DOWN = 350;
    /**
     * On Android M and above, the hero hides once the scroller's translation exceeds 35 for
     * seasons or 25 for other items.
     */
    private static final int SEASON_SCROLLER_TRANSLATION_Y = 35;
    private static final int DEFAULT_SCROLLER_TRANSLATION_Y = 25;
    //components reference
    private ImageContainer imgContainer;

    //layout reference
    private CustomLayoutManager layoutManager;
    private View gradientView;
    private ProgressBar progressBar;

    /**
     * Set by onActivityResult, then checked and reset by the next onStart, so trailer-row
     * invalidation is skipped once after a result comes back.
     */
    private boolean resumedFromOtherActivity = false;
    private CategoryRecyclerView detailList;

    /**
     * Bound to the looper of the thread that creates the fragment; used for deferred work in
     * onPopulateError and expandHeroImage.
     */
    private final Handler handler = new Handler();

    public ItemDetailFragment() {
        // Each new instance clears the season detail cache held by ItemModel before anything
        // loads.
        ItemModel.clearSeasonDetailCache();
    }

    @Override
    public void onDestroy() {
        DefaultFocusManager.release();
        super.onDestroy();
    }

    @Override
    public void onMainAction(@NonNull String actionKey) {
        // Keys that StringUtils.isNull accepts are ignored, and unknown keys fall through the
        // switch with no effect.
        if (StringUtils.isNull(actionKey)) {
            return;
        }
        switch (actionKey) {
            case "hide_global_header":
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hideGlobalHeader();
                }
                break;
            case "back_to_top":
                // Jumps to row 0, re-expands the hero, then lets the first row's holder reset
                // itself.
                detailList.scrollToPosition(0);
                expandHeroImage();
                if (detailList.getAdapter() instanceof BasePageEntryAdapter) {
                    BasePageEntryViewHolder viewHolder = ((BasePageEntryAdapter) detailList.getAdapter()).getViewHolders().get(0);
                    viewHolder.handleBackToTop();
                }
                break;
        }
    }

    @Override
    public ProgressBar getPageProgressBar() {
        return progressBar;
    }

    @Override
    protected void setupLayout() {
        gradientView = rootView.findViewById(R.id.gradient_view);
        progressBar = rootView.findViewById(R.id.pb_page_load);
        detailList = (CategoryRecyclerView) rootView.findViewById(R.id.rv_detail_list);
        // With no item animator, row changes are applied without animation.
        detailList.setItemAnimator(null);
        layoutManager = new CustomLayoutManager(requireContext());
        detailList.setLayoutManager(layoutManager);
        // The scroller reads the list's start padding, so detailList must be found before
        // setupScroller runs.
        setupHeroImage();
        setupScroller();
    }

    @Override
    public void onPopulateError(final ServiceError error) {
        super.onPopulateError(error);
        if (error == null) {
            return;
        }
        // When DialogUtils handles the error code itself, no generic service-error dialog is
        // shown.
        if (DialogUtils.showDialogWithCode(error.getCode())) {
            return;
        }
        String title = getString(R.string.dlg_title_service_error);
        String btnTitle = getString(R.string.dlg_btn_ok);
        showAlertDialog(title, error.getMessage(), btnTitle);
    }

    @Override
    public void onPopulateError(Throwable error) {
        super.onPopulateError(error);
        // Posting defers the back navigation and the no-video dialog until the current call
        // returns.
        handler.post(() -> {
            requireActivity().onBackPressed();
            showDialogForMsgId(R.string.txt_dlg_title_no_video_resource);
        });
    }

    private void showDialogForMsgId(int messageId) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.show(dialogBuilder.setErrorMessage(messageId).build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no page is available yet, isHeroComponentAvailable is false and the hero is hidden.
        populateHeroImage();
    }

    @Override
    protected void onPopulate(@NonNull Page page) {
        super.onPopulate(page);
        // Focus is read after super.onPopulate, and the global header is hidden only if some view
        // currently holds focus.
        View currentFocus = getActivity() == null ? null : getActivity().getCurrentFocus();

        scrollToEpisodesRow();

        if (currentFocus == null) {
            return;
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideGlobalHeader();
        }
    }

    @Override
    protected void setupHeroImage() {
        imgContainer = (ImageContainer) rootView.findViewById(R.id.iv_hero_detail);
        imgContainer.getImageView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void populateHeroImage() {
        // Without a hero, the image and gradient are hidden and the list uses the smaller page
        // padding instead of the hero margin.
        if (!isHeroComponentAvailable()) {
            //in case there is no hero component in page  then dont show imagecontainer and remove the gradient
            imgContainer.setVisibility(View.GONE);
            gradientView.setVisibility(View.GONE);
            int topPadding = (int) UiUtils.getDimensionRes(requireContext(), R.dimen.padding_top_item_detail_page_list);
            detailList.setPadding(0, topPadding, 0, 0);
        } else {
            // With no imageLoader, padding, size and image are all left unchanged.
            if (imageLoader != null) {
                gradientView.setVisibility(View.VISIBLE);
                int topPadding = (int) UiUtils.getDimensionRes(requireContext(), R.dimen.margin_top_item_detail);
                detailList.setPadding(0, topPadding, 0, 0);
                // The height follows the hero image type's aspect ratio at full screen width, and
                // the same size is used for the view and for the load request.
                int imgHeight = ImageType.getAspectHeight(itemDetailPageHelper.getHeroImageType(), UiUtils.getScreenWidth(requireContext()));

                imgContainer.getImageView().setLayoutParams(
                        new FrameLayout.LayoutParams(
                                UiUtils.getScreenWidth(requireContext()), imgHeight));

                imageLoader.loadImage
                        (
                                imgContainer.getImageView(),
                                itemDetailPageHelper.getHeroImages(),
                                itemDetailPageHelper.getHeroImageType(),
                                UiUtils.getScreenWidth(requireContext()),
                                imgHeight,
                                null
                        );
            }
        }
    }

    @Override
    protected boolean isHeroComponentAvailable() {
        // A hero exists only when the first entry's template is DH1 or DH2; a null or empty entry
        // list gives false.
        return getPage() != null
                && getPage().getEntries() != null
                && !getPage().getEntries().isEmpty()
                && (PageEntryTemplate.fromString(getPage().getEntries().get(0).getTemplate()) == PageEntryTemplate.DH1
                || PageEntryTemplate.fromString(getPage().getEntries().get(0).getTemplate()) == PageEntryTemplate.DH2);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return detailList;
    }

    public ItemDetailPageHelper getPageHelper() {
        return itemDetailPageHelper;
    }

    public void expandHeroImage() {
        ViewGroup.LayoutParams lp = imgContainer.getLayoutParams();
        // Restores the height from the wallpaper aspect ratio at the container's current width.
        lp.height = PageUiUtils.getAspectHeight(AppImageType.fromString("wallpaper"), lp.width);
        imgContainer.setLayoutParams(lp);

        detailList.smoothScrollToPosition(0);
        // The image becomes visible again 300 ms after the scroll to the top starts.
        handler.postDelayed(() -> imgContainer.setVisibility(View.VISIBLE), SHOW_IMAGE_DELAY);
    }

    public void collapsedHeroImage() {
        ViewGroup.LayoutParams lp = imgContainer.getLayoutParams();
        // Collapsing uses a fixed dimension height, scrolls the list 300 px down and restyles the
        // hero buttons.
        lp.height = (int) UiUtils.getDimensionRes(requireContext(), R.dimen.height_item_detail_hero);
        imgContainer.setLayoutParams(lp);
        detailList.smoothScrollBy(0, SCROLL_DOWN_DISTANCE);
        resetMainBtn();
    }

    private void resetMainBtn() {
        // Only a DhHeroViewHolder in row 0 receives the collapsed drawables and the 0.7 value.
        BasePageEntryViewHolder basePageEntryViewHolder = ((BasePageEntryAdapter) detailList.getAdapter()).getViewHolders().get(0);
        if (basePageEntryViewHolder instanceof DhHeroViewHolder) {
            ((DhHeroViewHolder) basePageEntryViewHolder).resetMainBtn(
                    R.drawable.bookmarked_btn_bg,
                    R.drawable.bookmark_btn_bg,
                    R.drawable.rating_btn_bg_collasped,
                    0.7f
            );
        }
    }

    private int getScrollerTranslationY() {
        // Seasons use 35 and all other or missing items use 25.
        if (item != null && item.getType() == ItemSummary.TypeEnum.SEASON) {
            return SEASON_SCROLLER_TRANSLATION_Y;
        } else {
            return DEFAULT_SCROLLER_TRANSLATION_Y;
        }
    }

    private void setupScroller() {
        // View.setOnScrollChangeListener requires API 23, so older devices fall back to a plain
        // offset check against 350 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CustomRvVerticalScroller verticalScroller = getCustomScroller();

            detailList.addOnScrollListener(verticalScroller);
            detailList.setOnScrollChangeListener(verticalScroller);

        } else {
            detailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.computeVerticalScrollOffset() > HERO_MAX_SCROLL_DOWN) {
                        imgContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private CustomRvVerticalScroller getCustomScroller() {
        CustomRvVerticalScroller verticalScroller =
                new CustomRvVerticalScroller(detailList.getPaddingStart(),
                        (int) UiUtils.getDimensionRes(requireContext(), R.dimen.margin_grid_offset),
                        new CustomRvVerticalScroller.OnScrollPropertyChangeListener() {
                            // Alpha changes are ignored; only the translation drives hero
                            // visibility.
                            @Override
                            public void onAlphaChange(float alpha) {
                            }

                            @Override
                            public void onTranslationYChange(float translationY, boolean isMovingHeader) {
                                // For example, a translation of -30 keeps the hero visible on a
                                // season (limit 35) but hides it on a movie (limit 25).
                                if (Math.abs(translationY) > getScrollerTranslationY()) {
                                    imgContainer.setVisibility(View.GONE);
                                }
                            }
                        });

        verticalScroller.setMinAlpha(MIN_ALPHA);
        verticalScroller.setAlphaChangeOffset(ALPHA_CHANGE_OFFSET);
        verticalScroller.setScrolledAvailable(false);
        return verticalScroller;
    }

    /**
     * Collapses the hero and positions the list on the episodes row when the focus data is valid.
     */
    private void scrollToEpisodesRow() {
        // Runs only when the helper reports valid focus data. The hero is hidden and collapsed at
        // once, and after the next layout the main button is reset again; that layout listener
        // removes itself after one call.
        if (itemDetailPageHelper.isFocusDataValid()) {
            imgContainer.setVisibility(View.GONE);
            collapsedHeroImage();
            detailList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resetMainBtn();
                    detailList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // The timer is kept in disposables so it is dropped along with the fragment's other
            // subscriptions.
            disposables.add(
                    Completable
                            .timer(DEFAULT_FOCUS_SCROLL_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(() ->
                                    layoutManager.scrollToPositionWithOffset(1, DEFAULT_FOCUS_SCROLL_OFFSET)
                            ));
        }
    }

    private void showAlertDialog(String title, String message, String btnTitle) {
        DialogFactory.createErrorMessageDialog(title, message, btnTitle, null, null)
                .show(requireFragmentManager(), "error_alert");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_detail;
    }

    @Override
    public void onStart() {
        super.onStart();
        // TA rows are refreshed on every start, while trailer invalidation depends on the
        // activity-result flag.
        refreshTaData();
        if (!resumedFromOtherActivity) {
            invalidateTrailerRow();
        }
        resumedFromOtherActivity = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resumedFromOtherActivity = true;
    }

    private void invalidateTrailerRow() {
        RecyclerView.Adapter recyclerAdapter = detailList.getAdapter();
        if (recyclerAdapter instanceof BasePageEntryAdapter) {
            // Walks every held view holder and notifies each EpisodesViewPagerVh that season
            // details changed.
            SparseArray<BasePageEntryViewHolder> viewHolders = ((BasePageEntryAdapter) recyclerAdapter).getViewHolders();
            if (viewHolders != null) {
                for (int i = 0; i < viewHolders.size(); i++) {
                    BasePageEntryViewHolder viewHolder = viewHolders.valueAt(i);
                    if (viewHolder instanceof EpisodesViewPagerVh) {
                        ((EpisodesViewPagerVh) viewHolder).notifySeasonDetailChanged();
                    }
                }
            }
        }
    }
}
