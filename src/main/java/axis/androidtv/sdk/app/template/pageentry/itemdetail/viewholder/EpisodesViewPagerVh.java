/*
 * Shows one TV item-detail row: a pager of per-season episode lists, with either a row of season
 * tabs or a single season selector button above it. The constructor registers a pager view unless
 * the entry is coming soon. bindPageEntry builds the tabs or the selector text, then populate
 * creates a SeasonsPagerAdapter once and applies any default focus. Focusing a tab, or calling
 * setCurrentItem, switches the page, recolours and resizes the tabs, and sends the visible
 * season's detail to the episodes view model. Both selector views share a control-down action that
 * scrolls the page's detail list back to this row.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailPageHelper;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BaseSeasonItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BaseSeasonViewPagerVh;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter.SeasonsPagerAdapter;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.focusmanager.DefaultFocusManager;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.D3ListFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.ItemDetailViewModel;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.ui.widget.CustomLinerLayout;

import java.text.MessageFormat;

public class EpisodesViewPagerVh extends BaseSeasonViewPagerVh implements PageEntrySetup<ItemDetailViewModel> {

    /**
     * Serves two purposes: the pixel offset used when scrolling the detail list in onControlDown,
     * and the width threshold used in setTabWidth.
     */
    private static final int SCROLL_BY_OFFSET = -100;
    /**
     * Delay in milliseconds before a deferred notifySeasonDetailChanged runs, used when the pager
     * has no current fragment yet for position 0.
     */
    private static final int NOTIFY_ITEM_DETAIL_CHANGED_DELAY = 400;
    protected CustomLinerLayout seasonSelectorLayout;
    protected EpisodesListEntryViewModel episodesViewModel;
    protected RelativeLayout mainLayout;
    protected HorizontalScrollView seasonScrollView;
    protected TextView seasonSelectorTxt;
    protected CustomLinerLayout seasonTabLayout;
    /**
     * Built in setupSeasonLayout: unfocusedParams uses the fixed tab width and focusedParams uses
     * MATCH_PARENT, both at the same height. Both are null until that method has run.
     */
    private LinearLayout.LayoutParams unfocusedParams;
    private LinearLayout.LayoutParams focusedParams;

    /**
     * Reads this row's list position from the item view tag as a string; toString throws if that
     * tag was never set. The detail list is then scrolled so the row's start sits 100 px above the
     * list's top edge.
     */
    private Action onControlDown = () -> {
        String currentSelectedPosition = itemView.getTag(R.string.key_list_item_for_category_recyclerview).toString();
        Activity mActivity = (Activity) itemView.getContext();
        View rvDetailList = mActivity.findViewById(R.id.rv_detail_list);

        // If rv_detail_list is missing or is another view type, no scroll happens; its layout
        // manager is assumed to be a LinearLayoutManager.
        if (rvDetailList instanceof CategoryRecyclerView) {
            ((LinearLayoutManager) ((CategoryRecyclerView) rvDetailList).getLayoutManager())
                    .scrollToPositionWithOffset(Integer.valueOf(currentSelectedPosition), SCROLL_BY_OFFSET);
        }
    };

    /**
     * Each tab's plain tag is its integer index (set in getSeasonItemLayout), so focusing a tab
     * switches the pager to that season. The underline shows only while the tab is focused, and
     * focusing the first tab resets the horizontal scroll to its start.
     */
    private View.OnFocusChangeListener seasonTabOnFocusChangeListener = (v, hasFocus) -> {
        int position = Integer.parseInt(v.getTag().toString());
        View line = v.findViewById(R.id.season_tab_item_line);

        if (hasFocus) {
            line.setVisibility(View.VISIBLE);
            setCurrentItem(position);
            if (position == 0) {
                seasonScrollView.scrollTo(0, 0);
            }
        } else {
            line.setVisibility(View.GONE);
        }
    };

    public EpisodesViewPagerVh(View itemView, EpisodesListEntryViewModel episodesVm) {
        super(itemView);
        // Must be assigned before registerViewItems, which reads isComingSoon from it.
        this.episodesViewModel = episodesVm;
        registerViewItems();
    }

    /**
     * Pushes the visible season's detail to the view model, where the pager's fragment is a
     * D3ListFragment (a show page's D2 pager holds D2ListFragments). If it has not loaded its
     * season yet, it waits for the loaded relay instead. That subscription stays in the shared
     * disposable.
     */
    public void notifySeasonDetailChanged() {
        if (baseSeasonItemAdapter == null) {
            return;
        }
        // Assumes the base adapter is a SeasonsPagerAdapter; populate always installs one.
        Fragment currentFragment = ((SeasonsPagerAdapter) baseSeasonItemAdapter).getCurrentFragment();
        if (currentFragment instanceof D3ListFragment) {
            D3ListFragment seasonFragment = (D3ListFragment) currentFragment;
            if (seasonFragment.getSeasonItemDetail() != null) {
                episodesViewModel.notifySeasonDetailChanged(seasonFragment.getSeasonItemDetail());
            } else {
                disposable.add(seasonFragment.getSeasonLoadedRelay().subscribe(loaded -> {
                    // Re-checks that this fragment is still the current one when it finishes
                    // loading, so a season the user has already left does not overwrite a newer
                    // one.
                    if (loaded && seasonFragment == ((SeasonsPagerAdapter) baseSeasonItemAdapter).getCurrentFragment()) {
                        episodesViewModel.notifySeasonDetailChanged(seasonFragment.getSeasonItemDetail());
                    }
                }));
            }
        }
    }

    public void setCurrentItem(int position) {
        // Read before super.setCurrentItem changes the position, so the code below can tell
        // whether the season really changed.
        int currentPagerPosition = getCurrentItem();
        super.setCurrentItem(position);
        seasonSelectorLayout.setTag(position);
        seasonTabLayout.setTag(position);
        setupSeasonTabTextColor(position);
        Fragment seasonFragment = ((SeasonsPagerAdapter) baseSeasonItemAdapter).getCurrentFragment();
        // On first bind the pager may not have created the fragment for position 0 yet, so the
        // notify is posted on the calling thread's looper after 400 ms. Otherwise it fires only on
        // a real change: moving from 0 to 2 notifies, while refocusing 2 while already on 2 does
        // nothing.
        if (seasonFragment == null && position == 0) {
            new Handler().postDelayed(this::notifySeasonDetailChanged, NOTIFY_ITEM_DETAIL_CHANGED_DELAY);
        } else if (currentPagerPosition != position) {
            notifySeasonDetailChanged();
        }
    }

    /**
     * itemView must be a ViewGroup; setupLayout then looks up ids that only exist once the
     * episodes layout has been inflated into it.
     */
    protected void defineLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        mainLayout = (RelativeLayout) inflater.inflate(R.layout.episodes_list_entry_view_holder, null, false);
        ((ViewGroup) itemView).addView(mainLayout);
        setupLayout();
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // Coming-soon entries stop after the base bind, with no tabs and no adapter, matching
        // registerViewItems, which adds no pager view for them.
        if (episodesViewModel.isComingSoon()) {
            return;
        }
        seasonTabLayout.setOnControlDown(onControlDown);
        seasonSelectorLayout.setOnControlDown(onControlDown);
        if (!isSeasonSelector()) {
            setupSeasonLayout();
        } else {
            // Selector text is the season prefix, a space, then the first season's number; an
            // empty season list makes get(0) throw.
            seasonSelectorTxt.setText(MessageFormat.format("{0} {1}", UiUtils.getStringRes(itemView.getContext(), R.string.txt_season_prefix), episodesViewModel.getSeasons().getItems().get(0).getSeasonNumber()));
        }
        populate();
    }

    public void initialise(ItemDetailViewModel viewModel) {

    }

    @Override
    public void unbind() {

    }

    /**
     * Passes a freshly generated view id to the base addView, skipped for coming-soon entries.
     */
    @Override
    public void registerViewItems() {
        if (!episodesViewModel.isComingSoon()) {
            addView(View.generateViewId());
        }
    }

    @Override
    public void populate() {
        // Reuses an adapter that is already on the pager, so rebinding neither builds a second
        // adapter nor reapplies the default focus.
        baseSeasonItemAdapter = (BaseSeasonItemAdapter) viewPager.getAdapter();
        if (baseSeasonItemAdapter == null) {
            baseSeasonItemAdapter = new SeasonsPagerAdapter(pageFragment.getFragmentManager(), episodesViewModel.createSeasonPager(itemView.getContext().getString(R.string.txt_season_prefix)));
            viewPager.setAdapter(baseSeasonItemAdapter);

            processDefaultFocus();
        }
    }

    protected View.OnClickListener getOnClickListener() {
        return v -> {
        };
    }

    /**
     * Shows either the scrolling tab row or the selector button, never both, and tags the visible
     * one with 0 as the starting selection.
     */
    protected void setSelectionController() {
        if (isSeasonSelector()) {
            seasonScrollView.setVisibility(View.GONE);
            seasonSelectorLayout.setVisibility(View.VISIBLE);
            seasonSelectorLayout.setTag(0);
        } else {
            seasonScrollView.setVisibility(View.VISIBLE);
            seasonSelectorLayout.setVisibility(View.GONE);
            seasonTabLayout.setTag(0);
        }
    }

    /**
     * Returns null when the page is not an ItemDetailFragment; processDefaultFocus then treats
     * that as having no focus data.
     */
    protected ItemDetailPageHelper getPageHelper() {
        if (pageFragment instanceof ItemDetailFragment) {
            return ((ItemDetailFragment) pageFragment).getPageHelper();
        }
        return null;
    }

    /**
     * Returns early without valid focus data. In selector mode it selects the season and passes
     * the season and episode numbers to DefaultFocusManager. In tab mode a season page only
     * focuses the matching tab, whose focus listener switches the pager. An episode page first
     * sets the season explicitly, then focuses the tab and the episode. Other page types keep the
     * default focus.
     */
    protected void processDefaultFocus() {
        if (getPageHelper() == null || !getPageHelper().isFocusDataValid()) {
            return;
        }

        if (isSeasonSelector()) {//season selector is shown instead of tabs
            setCurrentItem(episodesViewModel.getFocusSeasonPosition());
            DefaultFocusManager.getInstance().setFocus(episodesViewModel.getSeasonNumber(), episodesViewModel.getEpisodeNumber());

        } else {
            switch (ItemDetailType.fromString(episodesViewModel.getPageKey())) {
                case SEASON_DETAIL:
                    //set default focus to correct season
                    setSeasonTabFocus();
                    break;
                case EPISODE_DETAIL:
                    //if focus data valid, set episode tab as default and focus on episode
                    setCurrentItem(episodesViewModel.getFocusSeasonPosition());//offset starts from 0
                    setSeasonTabFocus();
                    DefaultFocusManager.getInstance().setFocus(episodesViewModel.getSeasonNumber(), episodesViewModel.getEpisodeNumber());//focus on the actual episode
                    break;
                default:
                    //nothing todo...
                    break;
            }
        }
    }

    private void setupLayout() {
        // The tags set here and on the selector are read by focus and scroll handling elsewhere,
        // keyed by their resource ids.
        seasonTabLayout = itemView.findViewById(R.id.seasons_tab_layout);
        seasonTabLayout.setTag(R.string.key_reset_child_focus, R.string.key_reset_child_focus);

        seasonSelectorLayout = itemView.findViewById(R.id.season_selector_btn_layout);

        seasonSelectorLayout.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        seasonSelectorLayout.setTag(R.string.key_reset_focus, R.string.key_reset_focus);

        seasonSelectorTxt = itemView.findViewById(R.id.season_selector_txt);
        ImageView arrowDown = itemView.findViewById(R.id.arrow_down);
        seasonScrollView = itemView.findViewById(R.id.season_scroll_view);

        seasonSelectorLayout.setOnClickListener(getOnClickListener());
        // While focused, the selector switches to the primary colour, the blue arrow and the
        // focused background; on blur it returns to white and the normal background.
        seasonSelectorLayout.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                seasonSelectorTxt.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
                arrowDown.setImageResource(R.drawable.ic_arrow_down_blue);
                view.findViewById(R.id.season_selector_btn).setBackground(itemView.getContext().getResources().getDrawable(R.drawable.rounded_corner_focused));
            } else {
                seasonSelectorTxt.setTextColor(Color.WHITE);
                arrowDown.setImageResource(R.drawable.ic_arrow_down_white);
                view.findViewById(R.id.season_selector_btn).setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_detail_btn_normal));
            }
        });

        // Runs after every view lookup, because setSelectionController uses seasonScrollView and
        // both selector layouts.
        setupViewPager();
        setSelectionController();
    }

    private void setupViewPager() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        viewPager.setLayoutParams(lp);
        viewPager.setPagingEnabled(false);
    }

    private void setupSeasonLayout() {
        // Clearing first keeps a rebind from duplicating tabs. Both params must exist before any
        // tab is added, because setTabWidth applies them.
        seasonTabLayout.removeAllViews();
        int height = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.padding_left_d10_main);
        unfocusedParams = new LinearLayout.LayoutParams(getTabWidth(), height);
        focusedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        for (int i = 0; i < episodesViewModel.getSeasons().getItems().size(); i++) {
            ItemSummary itemSummary = episodesViewModel.getSeasons().getItems().get(i);
            seasonTabLayout.addView(getSeasonItemLayout(itemView.getContext(), itemSummary.getContextualTitle(), i));
        }
    }

    /**
     * Inflated with no parent; the caller adds it to seasonTabLayout. Tags mark the tab's position
     * and its scroll and focus handling.
     */
    private RelativeLayout getSeasonItemLayout(Context context, String txt, int position) {
        RelativeLayout rlTab = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.season_tab_item_layout, null);
        rlTab.setOnFocusChangeListener(seasonTabOnFocusChangeListener);
        rlTab.setTag(position);
        rlTab.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        rlTab.setTag(R.string.key_reset_focus, R.string.key_reset_focus);
        TextView txtTab = rlTab.findViewById(R.id.season_tab_item_txt);
        txtTab.setText(txt);
        setTabWidth(rlTab, txtTab);
        return rlTab;
    }

    /**
     * Measures the ink bounds of the current text with the view's own paint, so padding is not
     * included.
     */
    private int getTextViewWidth(TextView textView) {
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * For example, with a 300 px tab width, 150 px of text gives a delta of -150, which is below
     * -100, so the tab gets MATCH_PARENT. 250 px of text gives -50, so it keeps the fixed 300 px.
     */
    private void setTabWidth(View rl, TextView txtTab) {
        int textWidth = getTextViewWidth(txtTab);
        int widthDelta = textWidth - getTabWidth();

        if (widthDelta < SCROLL_BY_OFFSET) {
            rl.setLayoutParams(focusedParams);
        } else {
            rl.setLayoutParams(unfocusedParams);
        }

    }

    private int getTabWidth() {
        int width = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.width_d1_season_tab_item);
        // A single season uses its own width dimension.
        if (episodesViewModel.getSeasons().getItems().size() == 1) {
            width = (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.width_d1_season_tab_item_for_1_item);
        }
        return width;
    }

    /**
     * The selected tab is white and always MATCH_PARENT; the others use white_five, with their
     * width chosen by setTabWidth. In selector mode there are no children, so the loop does
     * nothing.
     */
    private void setupSeasonTabTextColor(int selectedIndex) {
        for (int i = 0; i < seasonTabLayout.getChildCount(); i++) {
            View rlTab = seasonTabLayout.getChildAt(i);
            TextView txtTab = rlTab.findViewById(R.id.season_tab_item_txt);
            if (i != selectedIndex) {
                txtTab.setTextColor(itemView.getContext().getResources().getColor(R.color.white_five));
                setTabWidth(rlTab, txtTab);
            } else {
                txtTab.setTextColor(Color.WHITE);
                rlTab.setLayoutParams(focusedParams);
            }
        }
    }

    /**
     * If the focus position is past the last tab, focus falls back to the first tab, and with no
     * tabs nothing is focused. For example, 3 tabs and position 5 focus tab 0.
     */
    private void setSeasonTabFocus() {
        int seasonPosition = episodesViewModel.getFocusSeasonPosition();
        if (seasonTabLayout.getChildCount() > seasonPosition) {
            setFocusedTab(seasonPosition);
        } else if (seasonTabLayout.getChildCount() > 0) {
            setFocusedTab(0);
        }
    }

    private void setFocusedTab(final int position) {
        View focusedView = seasonTabLayout.getChildAt(position);
        if (focusedView != null) {
            // Requesting focus triggers seasonTabOnFocusChangeListener, which performs the actual
            // season switch.
            focusedView.requestFocus();
        }

        seasonTabLayout.setFocusedView(position);
    }

    /**
     * Returns false, so tab mode is used wherever this is not overridden.
     */
    protected boolean isSeasonSelector() {
        return false;
    }

}
