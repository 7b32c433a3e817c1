/*
 * Hosts a hero carousel as a view pager with left and right arrows. The constructor inflates the
 * row, binds views with ButterKnife, sizes the pager to full screen width and starts auto scroll.
 * bindPageEntry calls populate, which creates the HeroCarouselAdapter only once, from the bound
 * fragment's fragment manager. On every call it re-attaches the focus listeners and the click and
 * focus callbacks on the list item config helper so they point at this holder. Page changes while
 * focus is inside the pager, item clicks and focus events are reported to ListEntryViewModel.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseViewPagerVh;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.hero.adapter.HeroCarouselAdapter;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.widget.HeroCarouselViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

public class HeroCarouselViewHolder extends BaseViewPagerVh implements PageEntrySetup<ListEntryViewModel> {

    @BindView(R.id.hero_rv_list)
    HeroCarouselViewPager hViewPager;

    @BindView(R.id.left_arrow)
    ImageView leftArrow;

    @BindView(R.id.right_arrow)
    ImageView rightArrow;

    private int rowResourceId;
    private ListEntryViewModel listEntryViewModel;

    public HeroCarouselViewHolder(View itemView, ListEntryViewModel listEntryViewModel, int rowResourceId) {
        super(itemView);
        this.listEntryViewModel = listEntryViewModel;
        this.rowResourceId = rowResourceId;
        registerViewItems();
    }

    /**
     * The row is added before defineLayout so ButterKnife can find its views under itemView.
     */
    @Override
    public void addView(int row_layout_id) {
        View rowView = LayoutInflater.from(itemView.getContext()).inflate(row_layout_id, null, false);
        ((ViewGroup) itemView).addView(rowView);
        defineLayout(itemView.getContext());
    }

    @Override
    public int getCurrentItem() {
        return hViewPager.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int position) {
        hViewPager.setCurrentItem(position);
    }

    @Override
    protected void defineLayout(Context context) {

        // Paging is enabled only when the list has more than one item.
        boolean isEnable = listEntryViewModel.getItemList().getItems().size() > 1;

        ButterKnife.bind(this, itemView);
        // ButterKnife binds first, including the page-change listener, while the pager still has
        // its layout id; it then gets a unique id so carousels inflated from the same layout don't
        // share one.
        hViewPager.setId(View.generateViewId());

        this.hViewPager.setEnabled(isEnable);

        setupLayoutParams();
        setupCustomProperties();
    }

    @Override
    public void registerViewItems() {
        addView(rowResourceId);
    }

    @Override
    public void populate() {
        // Created once; later binds reuse the adapter and keep the current page. pageFragment is
        // set by super.bindPageEntry, so this must run after it.
        if (getBaseHeroCarouselAdapter() == null) {
            HeroCarouselAdapter baseHeroCarouselAdapter = new HeroCarouselAdapter(
                    pageFragment.getFragmentManager(),
                    listEntryViewModel.getItemList(),
                    listEntryViewModel.getListItemConfigHelper(),
                    PageEntryTemplate.fromString(listEntryViewModel.getTemplate()),
                    isFullScreen());

            setBaseHeroCarouselAdapter(baseHeroCarouselAdapter);
            hViewPager.setAdapter(getBaseHeroCarouselAdapter());
            hViewPager.setCurrentItem(getBaseHeroCarouselAdapter().getDefaultPosition());
        }
        hViewPager.setOnChildFocusedListener(onChildFocusedListener);
        hViewPager.setOnChildLoseFocusedListener(onChildLoseFocusedListener);
        // Re-registered on every populate so the shared config helper calls back into this holder.
        listEntryViewModel.getListItemConfigHelper().setItemClickListener(this::onItemClick);
        listEntryViewModel.getListItemConfigHelper().setTriggerFocusEventListener(this::onTriggerFocusEvent);
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        populate();
    }
    @Override
    public void initialise(ListEntryViewModel viewModel) {

    }

    @Override
    public void unbind() {
    }

    protected void setupCustomProperties() {
        int time = listEntryViewModel.getAutoScrollTime();
        // Times of zero or below are passed to the pager as 0.
        if (time > 0) {
            hViewPager.startAutoScroll(time);
        } else hViewPager.startAutoScroll(0);
    }

    @OnPageChange(R.id.hero_rv_list)
    void onPageSelected(int position) {
        //If focus inside viewPager, which means one of view have Focused, we will trigger interactEvent
        if (hViewPager.getFocusedChild() != null) {
            listEntryViewModel.triggerEntryInteractedEvent();
        }
    }

    private void setupLayoutParams() {
        int viewpagerWidth = UiUtils.getScreenWidth(itemView.getContext());
        // Height follows the list item image type's aspect ratio at full screen width.
        int viewpagerHeight = PageUiUtils.getAspectHeight(listEntryViewModel.getListItemImageType(), viewpagerWidth);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewpagerWidth, viewpagerHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hViewPager.setLayoutParams(layoutParams);
        hViewPager.setPageMargin(0);
    }

    private void onTriggerFocusEvent(ItemSummary itemSummary) {
        listEntryViewModel.triggerItemFocusEvent(itemSummary);
    }

    private void onItemClick(ItemSummary itemSummary) {
        // The rail interaction is recorded with the page template and path, and the last two
        // arguments are null, before the click event is reported.
        ThinkAnalyticsActions.saveRailInteractionData(listEntryViewModel.getListItemConfigHelper().getPageTemplate(),
                listEntryViewModel.getListItemConfigHelper().getPagePath(),
                null, null);
        listEntryViewModel.triggerItemClickEvent(itemSummary);
    }

    private Action onChildFocusedListener = (() -> {
        // Arrows appear only for the H1 template but are hidden on focus loss for every template.
        if (PageEntryTemplate.fromString(listEntryViewModel.getTemplate()) == PageEntryTemplate.H1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    });

    private Action onChildLoseFocusedListener = (() -> {
        if (leftArrow != null) {
            leftArrow.setVisibility(View.GONE);
        }
        if (rightArrow != null) {
            rightArrow.setVisibility(View.GONE);
        }
    });

    /**
     * Passed to the adapter; subclasses can override it.
     */
    protected boolean isFullScreen() {
        return true;
    }
}
