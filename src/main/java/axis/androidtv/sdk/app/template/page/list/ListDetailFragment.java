/*
 * Shows a list page with a hero image above a vertical list of page entries. createAdapter builds
 * the ListDetailPageHelper from the current page. onPopulate later asks that helper whether the
 * hero image and its gradient show and how wide the hero layout is, so the adapter has to be
 * created before population. A back_to_top main action jumps the list to the first row, shows the
 * hero again after a short delay, and forwards the action to the first continuous-scroll or live
 * row holder.
 */
package axis.androidtv.sdk.app.template.page.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.pageentry.PageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.continuous.viewholder.CsViewHolder;
import axis.androidtv.sdk.app.template.pageentry.live.LiveViewHolder;
import axis.androidtv.sdk.app.ui.widget.CustomRvVerticalScroller;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ListDetailFragment extends CategoryFragment {

    /**
     * Delay in milliseconds before the hero image is shown again after a return to the top.
     */
    private static final int SHOW_IMAGE_WITH_DELAY = 300;
    /**
     * Scroll translation above which the hero is hidden: a translationY of -31 hides it, while -30
     * keeps it visible.
     */
    private static final int DEFAULT_SCROLLER_TRANSLATION_Y = 30;
    private View gradientView;
    private ImageContainer imgContainer;
    private RelativeLayout heroLayout;
    protected ListDetailPageHelper listDetailPageHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_page;
    }

    @Override
    protected void onPopulate(Page page) {
        super.onPopulate(page);
        // The progress bar is hidden once the parent has populated the page.
        getPageProgressBar().setVisibility(View.GONE);
        populateHeroImage();
    }

    @Override
    public void onMainAction(String mainActionKey) {
        // A null or unknown action key is ignored.
        if (!StringUtils.isNull(mainActionKey)) {
            switch (mainActionKey) {
                case "back_to_top":
                    duringBackToTop();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        gradientView = rootView.findViewById(R.id.gradient_view);
        imgContainer = rootView.findViewById(R.id.iv_hero_detail);
        // The inner image view is made visible here; the container itself is hidden later if the
        // page has no hero.
        imgContainer.getImageView().setVisibility(View.VISIBLE);
        heroLayout = rootView.findViewById(R.id.hero_layout);
    }

    @Override
    protected void createAdapter() {
        // populateHeroImage reads this helper, so it must be set before the page is populated.
        listDetailPageHelper = new ListDetailPageHelper(getPage());
        pageEntryAdapter = new BasePageEntryAdapter(Objects.requireNonNull(getPage()), this, new
                PageEntryFactory(this, contentActions));

    }

    public void smoothScrollToTop() {
        // Nothing happens when the list is already at the top; otherwise it animates there and
        // re-shows the hero.
        if (listView.computeVerticalScrollOffset() > 0) {
            listView.smoothScrollToPosition(0);
            showHeroImage();
        }
    }

    private CustomRvVerticalScroller getCustomScroller() {
        int minMarginTop = (int) UiUtils.getDimensionRes(requireContext(), R.dimen.margin_top_lh_title);
        CustomRvVerticalScroller customRvVerticalScroller = new CustomRvVerticalScroller(listView
                .getPaddingStart(), minMarginTop, new CustomRvVerticalScroller.OnScrollPropertyChangeListener() {
            @Override
            public void onAlphaChange(float targetAlpha) {
                //not in use
            }

            @Override
            public void onTranslationYChange(float translationY, boolean overScrolled) {
                imgContainer.setVisibility(Math.abs(translationY) > DEFAULT_SCROLLER_TRANSLATION_Y ? View.GONE : View
                        .VISIBLE);
            }
        });
        customRvVerticalScroller.setMinAlpha(0.5f);
        customRvVerticalScroller.setAlphaChangeOffset(0.1f);
        customRvVerticalScroller.setScrolledAvailable(false);
        return customRvVerticalScroller;
    }

    public void onCsRowItemChanged() {
        listView.refreshBottomEntry();
    }

    private void populateHeroImage() {
        // Without a hero, both the image and its gradient overlay are hidden.
        if (!listDetailPageHelper.isHeroImageAvailable()) {
            imgContainer.setVisibility(View.GONE);
            gradientView.setVisibility(View.GONE);
        } else {
            int screenWidth = listDetailPageHelper.getImageWidth(getContext());
            // A hero that is not full width gets the helper's screen width and is centred; the
            // cast needs the hero layout's parent to be a RelativeLayout.
            if (!listDetailPageHelper.isFullWidth(getPage())) {
                ViewGroup.LayoutParams layoutParams = heroLayout.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.width = screenWidth;
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                heroLayout.setLayoutParams(layoutParams2);
            }
            // The image is requested at screen width whether or not the layout is full width.
            imgContainer.loadImage(listDetailPageHelper.getHeroImages(), listDetailPageHelper.getHeroImageType(),
                    screenWidth);
        }
    }

    private void showHeroImage() {
        // The timer fires on the main thread after 300 ms, and its subscription is kept in
        // disposables with the fragment's other subscriptions.
        disposables.add(
                Completable.timer(SHOW_IMAGE_WITH_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(() -> imgContainer.setVisibility(View.VISIBLE)));
    }

    private void duringBackToTop() {
        // Unlike smoothScrollToTop, this jumps without animation and re-shows the hero even when
        // the list is already at the top.
        listView.scrollToPosition(0);
        showHeroImage();

        // Only a BasePageEntryAdapter exposes the row view holders.
        if (!(listView.getAdapter() instanceof BasePageEntryAdapter)) {
            return;
        }

        BasePageEntryAdapter pageEntryAdapter = (BasePageEntryAdapter) listView.getAdapter();
        if (pageEntryAdapter.getViewHolders() == null || pageEntryAdapter.getViewHolders().size() == 0) {
            return;
        }

        for (int i = 0; i < pageEntryAdapter.getViewHolders().size(); i++) {
            BasePageEntryViewHolder viewHolder = pageEntryAdapter.getViewHolders().get(i);
            // Only the first CS or live holder in adapter order gets handleBackToTop; any later
            // ones are skipped.
            if (viewHolder instanceof CsViewHolder || viewHolder instanceof LiveViewHolder) {
                viewHolder.handleBackToTop();
                return;
            }
        }
    }
}
