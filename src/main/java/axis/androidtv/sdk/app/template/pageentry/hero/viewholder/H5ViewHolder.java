/*
 * Runs a TV hero row that pairs a horizontal thumbnail grid with two carousels: a hero image pager
 * and a metadata pager. The constructor builds the views and, for rows with more than one item,
 * registers a broadcast receiver. bindPageEntry fills the adapters once the row entry validates.
 * Focusing a thumbnail keeps it on screen, pauses auto-cycling and moves both pagers to that
 * position, while scrolling the hero pager drags the metadata pager along. Navigation-bar
 * broadcasts slide the metadata layout up or down, and a category-destroy broadcast whose page
 * path matches this row unregisters the receiver.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import axis.android.sdk.client.thinkAnalytics.ThinkAnalyticsActions;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseListEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.hero.adapter.H5ListAdapter;
import axis.androidtv.sdk.app.template.pageentry.hero.adapter.HeroCarouselAdapter;
import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H5ViewModel;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;
import axis.androidtv.sdk.app.ui.contextmenu.ContextMenuBuilder;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.ui.widget.HeroCarouselViewPager;
import axis.androidtv.sdk.app.utils.AnimationUtils;
import axis.androidtv.sdk.app.utils.CommonUtils;

import java.util.concurrent.TimeUnit;

public class H5ViewHolder extends BaseListEntryViewHolder implements PageEntrySetup<ListEntryViewModel> {

    /**
     * Given to the grid layout manager as its initial prefetch count, so six thumbnails are
     * prepared ahead during layout.
     */
    private static final int INITIAL_PREFETCH_COUNT = 6;
    /**
     * Duration passed to CommonUtils.freezeList when a hide-navigation broadcast slides the
     * metadata layout back down.
     */
    private static final int LIST_FREEZE_DURATION = 300;
    /**
     * Pixel margin that onItemFocus leaves between a scrolled-in thumbnail and the screen edge.
     */
    private static final int LIST_SCROLL_OFFSET = 110;
    private H5ViewModel h5ViewModel;
    private HeroCarouselViewPager heroViewPager;
    private HeroCarouselViewPager metaDataViewPager;
    private ImageView downArrow;
    private View gradientView;
    private HeroCarouselAdapter heroCarouselAdapter;
    private HeroCarouselAdapter metaDataAdapter;
    /**
     * Stays null for single-item rows, because the constructor only registers a receiver when
     * there are two or more items.
     */
    private H5BroadcastReceiver receiver;
    private LinearLayout metaDataLayout;

    public H5ViewHolder(View itemView, H5ViewModel viewModel, int rowResourceId) {
        super(itemView, rowResourceId);
        this.h5ViewModel = viewModel;
        this.h5ViewModel.setupThumbnailConfigHelper(itemView.getContext());
        registerViewItems();
        // A row with one item never listens for navigation or destroy broadcasts.
        if (h5ViewModel.getItemSize() > 1) {
            registerReceiver();
        }
    }

    @Override
    public void bindPageEntry(Fragment pageFragment) {
        super.bindPageEntry(pageFragment);
        // Runs after the super call because the adapters built in populate need the pageFragment
        // it binds.
        prePopulate();
    }

    @Override
    public void handleBackToTop() {
        requestFocus();
    }

    @Override
    public void registerViewItems() {
        addView(rowResourceId);
        setupLayout();
    }

    @Override
    public void populate() {
        bindItemAdapter();
    }

    @Override
    protected boolean validateRowEntry() {
        return h5ViewModel.getListEntryViewModel().isRowEntryValid();
    }

    @Override
    protected void setupRowLayout() {
        listEntryView = itemView.findViewById(R.id.h5_thumbnail_rv);
        // The tag key and its value are the same resource id.
        listEntryView.setTag(R.string.key_focus_memory_for_h5, R.string.key_focus_memory_for_h5);
        heroViewPager = itemView.findViewById(R.id.hero_rv_list);
        metaDataViewPager = itemView.findViewById(R.id.meta_data_view_pager);
        downArrow = itemView.findViewById(R.id.down_arrow);
        metaDataLayout = itemView.findViewById(R.id.h5_metadata_layout);
        gradientView = itemView.findViewById(R.id.h5_gradient_view);
        ((CustomRecycleView) listEntryView).setOnControlDownUp(() -> {
            if (heroViewPager.isAutoScrollPaused()) {
                heroViewPager.resumeAutoScroll();
            }
        });
    }

    @Override
    protected void setupListView() {
        setupViewItems();
        setupCustomProperties();
    }

    @Override
    public void initialise(ListEntryViewModel item) {
        // TODO not implemented yet
    }

    @Override
    public void unbind() {
        // TODO not implemented yet
    }

    public void onItemClick(ItemSummary itemSummary) {
        // Records the rail interaction with a null third argument, then navigates to the item's
        // path, then fires the view model's click event.
        ThinkAnalyticsActions.saveRailInteractionData(
                h5ViewModel.getListItemConfigHelper().getPageTemplate(),
                h5ViewModel.getListItemConfigHelper().getPagePath(),
                null,
                itemSummary.getType());
        h5ViewModel.getListEntryViewModel().changePageWithExternal(itemSummary.getPath());
        h5ViewModel.triggerItemClickEvent(itemSummary);
    }

    protected void setupCustomProperties() {
        final PageEntryProperties pageEntryProperties = h5ViewModel.getListEntryViewModel().getPageEntryProperties();
        if (pageEntryProperties != null) {
            // AUTO_CYCLE is in seconds and is truncated by intValue, so 2.7 becomes 2 and then
            // 2000 ms. Zero is accepted and starts auto-scroll with a 0 ms interval. A missing or
            // negative value leaves auto-scroll off.
            Double repeat = pageEntryProperties.getDoublePropertyValue(PropertyKey.AUTO_CYCLE);

            if (repeat != null && repeat >= 0) {
                heroViewPager.startAutoScroll((int) TimeUnit.SECONDS.toMillis(repeat.intValue()));

                // setupListView runs setupViewItems first, which hides this pager for single-item
                // rows, so only multi-item rows auto-cycle metadata.
                if (metaDataViewPager.getVisibility() == View.VISIBLE) {
                    metaDataViewPager.startAutoScroll((int) TimeUnit.SECONDS.toMillis(repeat.intValue()));
                }
            }
        }
    }

    private class H5BroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Navigation-bar actions always pass this check; the category-destroy action only
            // passes for the page this row belongs to.
            if (!isValidReceiver(intent)) {
                return;
            }
            if ("show navigation bar".equals(action)) {
                // The flag pairs each downward slide with an earlier show, so repeated hide
                // broadcasts move the layout down at most once.
                isNeedMoveDown = true;
                AnimationUtils.moveUp(metaDataLayout);
            } else if ("hide navigation bar".equals(action)) {
                if (isNeedMoveDown) {
                    isNeedMoveDown = false;
                    freezePageList();
                    AnimationUtils.moveDown(metaDataLayout);
                }
            } else if ("action_category_destroy".equals(action)) {
                // Unregisters through the outer field, which holds this same receiver instance.
                itemView.getContext().unregisterReceiver(H5ViewHolder.this.receiver);
            }
        }

        private boolean isValidReceiver(Intent intent) {
            if ("show navigation bar".equals(intent.getAction())
                    || "hide navigation bar".equals(intent.getAction())) {
                return true;
            }
            // For example, a row tagged "/home" accepts an intent whose action_context is "/home".
            // It rejects any other path, and it rejects everything when the tag is missing.
            final String pagePath = intent.getStringExtra("action_context");
            Object contextTag = itemView.getTag(R.string.key_category_page_path);
            return contextTag != null && contextTag.toString().equals(pagePath);
        }

        private void freezePageList() {
            // The fragment's view can be gone by the time a broadcast arrives, and then nothing is
            // frozen.
            if (pageFragment.getView() == null) {
                return;
            }
            View catView = pageFragment.getView().findViewById(R.id.rv_list);
            // The list is frozen only when rv_list is a CategoryRecyclerView; any other view type
            // is left alone.
            if (catView instanceof CategoryRecyclerView) {
                CommonUtils.freezeList((CategoryRecyclerView) catView, LIST_FREEZE_DURATION, true);
            }
        }
    }

    private void registerReceiver() {
        receiver = new H5BroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("show navigation bar");
        intentFilter.addAction("hide navigation bar");
        intentFilter.addAction("action_category_destroy");
        itemView.getContext().registerReceiver(receiver, intentFilter);
    }

    /**
     * Starts true, so the first hide broadcast slides the layout down even without a preceding
     * show.
     */
    private boolean isNeedMoveDown = true;

    private void prePopulate() {
        if (validateRowEntry()) {
            populate();
        }
    }

    private void setupViewItems() {
        // Sets the list's declared size to the number of items already loaded.
        h5ViewModel.getListEntryViewModel().getItemList().setSize(
                h5ViewModel.getListEntryViewModel().getItemList().getItems().size());
        h5ViewModel.getListItemConfigHelper().setImageType(h5ViewModel.getImageType());
        // A single item shows only the hero pager: the grid, metadata pager, arrow and gradient
        // are all removed from layout.
        if (h5ViewModel.getItemSize() == 1) {
            listEntryView.setVisibility(View.GONE);
            metaDataViewPager.setVisibility(View.GONE);
            downArrow.setVisibility(View.GONE);
            gradientView.setVisibility(View.GONE);
        }
        // generateViewId gives each pager a unique id, since every row inflates the same layout
        // ids.
        heroViewPager.setId(View.generateViewId());
        heroViewPager.setFocusable(false);
        heroViewPager.setLayoutParams(h5ViewModel.getLayoutParam(itemView.getContext()));
        addPageChangeListener();
        metaDataViewPager.setId(View.generateViewId());
        metaDataViewPager.setFocusable(false);
        setupListEntryView();
    }

    private void setupListEntryView() {
        listEntryView.setHasFixedSize(true);
        listEntryView.setId(View.generateViewId());
        listEntryView.setItemAnimator(null);
        // The row count comes from the view model's grid setting, and items flow horizontally.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(),
                h5ViewModel.getListEntryViewModel().getGridItems(), RecyclerView.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(INITIAL_PREFETCH_COUNT);
        listEntryView.setLayoutManager(layoutManager);
        listEntryView.setFocusable(true);
    }

    private void addPageChangeListener() {
        heroViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll callback, snapping the metadata pager to the hero pager's
                // leading page without animation.
                metaDataViewPager.setCurrentItem(i, false);
            }

            @Override
            public void onPageSelected(int i) {
                // do nothing
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Reacts only when a scroll has settled, not during dragging or settling.
                if (i != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // The entry event fires only while a thumbnail in the grid holds focus.
                if (listEntryView.getFocusedChild() != null) {
                    h5ViewModel.triggerEntryEvent();
                }
            }
        });
    }

    private void bindItemAdapter() {
        // Adapters are created once, so later populate calls reuse the existing ones instead of
        // rebinding.
        if (listEntryView.getAdapter() == null) {
            // Listeners are set on the thumbnail helper before the adapter receives it.
            setupConfigHelper();

            listEntryItemAdapter = new H5ListAdapter(pageFragment,
                    h5ViewModel.getListEntryViewModel().getItemList(),
                    h5ViewModel.getThumbnailConfigHelper(),
                    h5ViewModel.getContentActions());
            listEntryItemAdapter.setHasStableIds(true);

            listEntryView.setAdapter(listEntryItemAdapter);

        }

        if (heroCarouselAdapter == null) {
            heroCarouselAdapter = new HeroCarouselAdapter(
                    pageFragment.getFragmentManager(),
                    h5ViewModel.getListEntryViewModel().getItemList(),
                    h5ViewModel.getListItemConfigHelper(),
                    PageEntryTemplate.fromString(h5ViewModel.getListEntryViewModel().getTemplate()),
                    h5ViewModel.getItemSize() == 1 ? 0 : 1);
            heroViewPager.setAdapter(heroCarouselAdapter);
            heroViewPager.setCurrentItem(heroCarouselAdapter.getDefaultPosition());
        }

        // Built only for multi-item rows, which matches the hidden metadata pager in the
        // single-item case.
        if (metaDataAdapter == null && h5ViewModel.getItemSize() > 1) {
            metaDataAdapter = new HeroCarouselAdapter(
                    pageFragment.getFragmentManager(),
                    h5ViewModel.getListEntryViewModel().getItemList(),
                    h5ViewModel.getListItemConfigHelper(),
                    PageEntryTemplate.fromString(h5ViewModel.getListEntryViewModel().getTemplate()),
                    2);
            metaDataViewPager.setAdapter(metaDataAdapter);
            metaDataViewPager.setCurrentItem(metaDataAdapter.getDefaultPosition());
        }
    }

    private void setupConfigHelper() {
        h5ViewModel.getThumbnailConfigHelper().setOnFocusListener(this::onItemFocus);
        h5ViewModel.getThumbnailConfigHelper().setItemClickListener(this::onItemClick);
        h5ViewModel.getThumbnailConfigHelper().setTriggerFocusEventListener(this::onTriggerFocusEvent);
        h5ViewModel.getThumbnailConfigHelper().setItemMenuListener(this::onMenuClick);
    }

    private void requestFocus() {
        // Prefers the thumbnail the custom view remembers as focused, and falls back to the first
        // visible child.
        View focusChild = ((CustomRecycleView) listEntryView).getFocusedView();
        if (focusChild == null) {
            focusChild = listEntryView.getChildAt(0);
        }
        if (focusChild != null) {
            focusChild.requestFocus();
        }
    }

    private void onItemFocus(int position) {
        // Scrolls the thumbnail back on screen when it touches either edge. With a 1920 screen, a
        // 300-wide item at x=1800 ends past 1920, so the list scrolls by 1690 and its left edge
        // lands at 110. An item at x=-50 scrolls by -1920+110+300-50 = -1560, putting its right
        // edge at 1810.
        final RecyclerView.ViewHolder viewHolder = listEntryView.findViewHolderForAdapterPosition(position);
        int[] location = new int[2];
        viewHolder.itemView.getLocationOnScreen(location);
        int screenWidth = UiUtils.getScreenWidth(itemView.getContext());
        if (location[0] + viewHolder.itemView.getWidth() >= screenWidth) {
            listEntryView.smoothScrollBy(location[0] - LIST_SCROLL_OFFSET, 0);
        } else if (location[0] <= 0) {
            listEntryView.smoothScrollBy(-screenWidth + LIST_SCROLL_OFFSET + viewHolder.itemView.getWidth() + location[0], 0);
        }
        // Focus pauses auto-cycling on both pagers. The grid's down/up handler resumes only the
        // hero pager.
        heroViewPager.pauseAutoScroll();
        heroViewPager.setCurrentItem(position);
        metaDataViewPager.pauseAutoScroll();
        metaDataViewPager.setCurrentItem(position);
    }

    private void onMenuClick(Object menuObject) {
        // Ignores any menu object that is not a ContextMenuBuilder.
        if (!(menuObject instanceof ContextMenuBuilder)) {
            return;
        }

        ContextMenuBuilder contextMenuBuilder = (ContextMenuBuilder) menuObject;
        // The builder gets this row's list entry view model before it is shown.
        contextMenuBuilder.setListEntryViewModel(h5ViewModel.getListEntryViewModel());
        contextMenuBuilder.buildAndShow();
    }

    private void onTriggerFocusEvent(ItemSummary itemSummary) {
        h5ViewModel.triggerFocusEvent(itemSummary);
    }
}
