/*
 * Base fragment for one season's episode list on the item detail page. It inflates the layout,
 * wires up the season description box and the episode RecyclerView, then subscribes to the view
 * model's season-loaded relay and asks the view model to load the season. When the relay fires,
 * populate fills the description, builds the episode adapter, shows the first episode's details
 * and moves focus to a pending episode target if one matches this season. The fragment is also the
 * adapter's focus callback, so each focused position comes back through call to scroll the list
 * and refresh the detail panel. Subclasses supply the layouts, template, height and detail
 * rendering.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseSeasonItemFragment;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter.ListEpisodeItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.focusmanager.DefaultFocusManager;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.ui.ExpandedDescriptionDialog;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public abstract class BaseSeasonListFragment extends BaseSeasonItemFragment
        implements Action1<Integer> {
    /**
     * Number of items the layout manager prefetches on its first layout; subclasses read it when
     * they build their layout manager.
     */
    protected static final int COUNT_PREFETCH_ITEM = 4;

    /**
     * Delay in milliseconds before the default focus is requested, which gives the target row a
     * chance to be laid out before it is looked up.
     */
    private static final int DEFAULT_FOCUS_DELAY = 300; //ms

    /**
     * Position tag read from the parent container and copied onto the description box; it is null
     * when the parent has no such tag.
     */
    protected String posTag;
    /**
     * Page path and template name are read from the parent container's tags and handed to the
     * episode adapter; each keeps any earlier value when its tag is absent.
     */
    protected String pagePath;
    protected String pageTemplateName;

    protected TextView episodeNumber;
    protected TextView episodeRating;
    protected ImageView episodeRatingImage;
    protected TextView episodeTitle;
    protected TextView episodeDuration;
    protected TextView episodeCc;
    protected TextView episodeAdvisory;
    protected TextView episodeDescription;
    protected LinearLayout episodeDetailLayout;
    protected CustomRecycleView episodeListView;
    protected TextView episodeDurationLine;
    protected TextView episodeCcLine;
    protected TextView episodeAdvisoryLine;

    protected TextView seasonDescriptionMore;
    protected CustomRelativeLayout seasonDescriptionInnerLayout;
    protected CustomRelativeLayout seasonDescriptionLayout;

    @Inject ContentActions contentActions;
    @Inject ProfileActions profileActions;

    protected ExpandedDescriptionDialog expandedDescriptionDialog;

    public abstract ItemActions getItemActions();

    public abstract @LayoutRes
    int getEpisodeItemLayout();

    @Override
    public abstract @IntegerRes
    int getListItemColumnCount();

    public abstract @LayoutRes
    int getFragmentLayout();

    protected abstract PageEntryTemplate getTemplate();

    public abstract int getRecyclerViewHeight();

    public abstract void showEpisodeDetailLayout(EpisodeUiModel episodeUiModel);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every emission from the relay repopulates the views. Errors thrown by populate are
        // caught and logged inside the handler, so they do not end the subscription and later
        // emissions still arrive.
        disposables.add(seasonItemViewModel
                .getIsSeasonLoadedRelay()
                .subscribe(
                        aBoolean -> {
                            try {
                                populate();
                            } catch (Throwable throwable) {
                                logCommonError(throwable);
                            }
                        },
                        this::logCommonError
                ));

        // The subscription is set up before loading starts, so an emission made while the season
        // loads still reaches populate.
        seasonItemViewModel.loadSeason();
    }

    @Override
    public void call(Integer focusedItemPosition) {
        onItemFocusChangeListener(focusedItemPosition);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter and the layout manager drops the RecyclerView's references to them
        // before the fragment is torn down.
        if (episodeListView != null) {
            episodeListView.setAdapter(null);
            episodeListView.setLayoutManager(null);
        }
        super.onDestroy();
    }

    @Override
    protected void populate() {
        txtSeasonDescription.setText(seasonItemViewModel.getDescription());
        // Ellipsis can only be measured after the text has been laid out, so the check is posted.
        // The box is made focusable only when the text is cut off, because a click on it opens the
        // dialog only in that case.
        txtSeasonDescription.post(() ->
                seasonDescriptionLayout.setFocusable(isDescriptionEllipsis()));

        populateRecycler();
        // With no episodes, the detail panel is not filled.
        if (!seasonItemViewModel.getEpisodeUiModels().isEmpty()) {
            showEpisodeDetailLayout(seasonItemViewModel.getEpisodeUiModels().get(0));
        }
        seasonItemViewModel.setLoaded(true);
    }

    @Override
    protected View getContainerLayout(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(getFragmentLayout(), container, false);

        // Tags are read from the container's parent; when the container is null, posTag, pagePath
        // and pageTemplateName are all left as they were.
        if (container != null) {
            ViewGroup parentContainer = (ViewGroup) container.getParent();
            if (parentContainer.getTag(R.string.key_list_item_for_category_recyclerview) != null) {
                posTag = parentContainer
                        .getTag(R.string.key_list_item_for_category_recyclerview).toString();
            } else {
                // posTag is cleared when its tag is absent, unlike pagePath and pageTemplateName,
                // which keep any earlier value.
                posTag = null;
            }
            if (parentContainer.getTag(R.string.key_category_page_path) != null) {
                pagePath = parentContainer
                        .getTag(R.string.key_category_page_path).toString();
            }
            if (parentContainer.getTag(R.string.key_category_page_template_name) != null) {
                pageTemplateName = parentContainer
                        .getTag(R.string.key_category_page_template_name).toString();
            }
        }

        seasonDescriptionMore = root.findViewById(R.id.txt_season_description_more);
        seasonDescriptionInnerLayout = root.findViewById(R.id.txt_season_description_inner_layout);
        seasonDescriptionLayout = root.findViewById(R.id.txt_season_description_layout);
        episodeListView = root.findViewById(R.id.rv_list_item);
        txtSeasonDescription = root.findViewById(R.id.txt_season_description);
        episodeDetailLayout = root.findViewById(R.id.episode_detail_layout);
        episodeTitle = root.findViewById(R.id.episode_title);
        episodeDuration = root.findViewById(R.id.episode_duration);
        episodeDurationLine = root.findViewById(R.id.episode_duration_line);
        episodeCc = root.findViewById(R.id.episode_cc);
        episodeCcLine = root.findViewById(R.id.episode_cc_line);
        episodeAdvisory = root.findViewById(R.id.episode_advisory);
        episodeAdvisoryLine = root.findViewById(R.id.episode_advisory_line);
        episodeDescription = root.findViewById(R.id.episode_description);
        episodeRating = root.findViewById(R.id.episode_rating);
        episodeRatingImage = root.findViewById(R.id.episode_rating_image);
        episodeNumber = root.findViewById(R.id.episode_number);

        // The description box gets the position tag only when one exists, and it always gets the
        // reset-focus and no-scroll tags, each stored with its own key as the value.
        if (posTag != null) {
            seasonDescriptionLayout.setTag(R.string.key_season_description_layout_pos, posTag);
        }
        seasonDescriptionLayout.setTag(R.string.key_reset_focus, R.string.key_reset_focus);
        seasonDescriptionLayout.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);

        // setupViews uses the views found above and the injected view model, so it has to run
        // after the lookups.
        setupViews();

        return root;
    }

    protected void populateRecycler() {
        // The adapter receives this fragment as its focus callback, along with the shared
        // disposables and view model, so the subscriptions it creates join the fragment's own.
        ListEpisodeItemAdapter adapter = new ListEpisodeItemAdapter(
                seasonItemViewModel.getEpisodeUiModels(), getEpisodeItemLayout(),  properties,  this,
                pagePath, pageTemplateName, disposables, seasonItemViewModel);

        episodeListView.setFocusable(true);
        episodeListView.setAdapter(adapter);

        // Focus targeting runs only after the adapter is set, so that the target position exists
        // in the list.
        processDefaultFocus();
    }

    protected void processDefaultFocus() {
        // Only positive season and episode numbers count as a target, so the -1 reset values and
        // zero never trigger it. Even then, focus moves only in the fragment whose season number
        // equals the target season.
        if (focusSeason > 0 && focusEpisode > 0 && seasonItemViewModel.getSeasonNumber() == focusSeason) {
            int position = getEpisodeHorizontalScrollPosition();
            episodeListView.scrollToPosition(position);
            requestDefaultFocus(position);
        }
    }

    /**
     * Finds the adapter index whose episode number string equals the target episode. For example,
     * target 5 in a season whose episodes are numbered 3 to 8 gives index 2. With no match it
     * falls back to the episode number minus one, so 5 gives 4.
     */
    private int getEpisodeHorizontalScrollPosition() {
        int size = seasonItemViewModel.getEpisodeUiModels().size();
        for (int i = 0; i < size; i++) {
            if (seasonItemViewModel.getEpisodeUiModels().get(i)
                    .getEpisodeNumber().equals(String.valueOf(focusEpisode))) {
                return i;
            }
        }
        return focusEpisode - 1;
    }

    /**
     * Keeps the focused card on screen horizontally, then shows its details. If the card's right
     * edge reaches the screen width, the list scrolls by x minus padding; for example, x 1700 with
     * padding 40 scrolls 1660, and the card lands at x 40. If the left edge is at or before 0, the
     * list scrolls by x plus width plus padding minus screen width. For example, screen 1920,
     * width 300, x -100 and padding 40 give -1680, which leaves the card's right edge at 1880.
     */
    protected void onItemFocusChangeListener(Integer focusedItemPosition) {
        View focusedView =
                episodeListView.findViewHolderForAdapterPosition(
                        focusedItemPosition).itemView;
        int[] locationFocusedView = new int[2];
        focusedView.getLocationOnScreen(locationFocusedView);
        int screenWidth = UiUtils.getScreenWidth(requireContext());
        int padding = (int) UiUtils.getDimensionRes(requireContext(),
                R.dimen.margin_left_list_entry_view_holder_rv);

        if (locationFocusedView[0] + focusedView.getWidth() >= screenWidth) {
            episodeListView.smoothScrollBy(locationFocusedView[0] - padding, 0);
        } else if (locationFocusedView[0] <= 0) {
            episodeListView.smoothScrollBy
                    (-screenWidth + focusedView.getWidth() + locationFocusedView[0] + padding, 0);
        }
        showEpisodeDetailLayout(seasonItemViewModel.getEpisodeUiModels().get(focusedItemPosition));
    }

    /**
     * When the description box gains or loses focus, its highlight and the more label change; a
     * click opens the full text only while that label is showing.
     */
    private void setupViews() {
        seasonDescriptionLayout.setOnFocusChangeListener(
                (view, focus) -> onSeasonDescriptionFocusChange(focus));
        seasonDescriptionLayout.setOnClickListener(view -> showMoreDescription());

        episodeListView.setHasFixedSize(true);
        episodeListView.setNestedScrollingEnabled(false);
        // The list fills the width. A value of 0 from getRecyclerViewHeight means wrap content;
        // any other value is used as the height in pixels.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) episodeListView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = getRecyclerViewHeight() == 0
                ? RelativeLayout.LayoutParams.WRAP_CONTENT : getRecyclerViewHeight();
        episodeListView.setLayoutParams(layoutParams);

        if (seasonItemViewModel.isSeasonDescAvailable()) {
            seasonDescriptionLayout.setVisibility(View.VISIBLE);
        } else {
            seasonDescriptionLayout.setVisibility(View.GONE);
        }
        // Templates D1 and D2 never show the episode detail panel here, even when episode
        // descriptions are available.
        if (seasonItemViewModel.isEpisodeDescAvailable()
                && getTemplate() != PageEntryTemplate.D1
                && getTemplate() != PageEntryTemplate.D2) {
            episodeDetailLayout.setVisibility(View.VISIBLE);
        } else {
            episodeDetailLayout.setVisibility(View.GONE);
        }
    }

    private void onSeasonDescriptionFocusChange(boolean hasFocus) {
        seasonDescriptionInnerLayout.setBackgroundColor
                (requireContext().getResources().getColor(
                        hasFocus ? R.color.white_six : R.color.transparent));
        if (hasFocus) {
            // On gaining focus, the more label appears only when the text is cut off; losing focus
            // always hides it.
            if (isDescriptionEllipsis()) {
                seasonDescriptionMore.setVisibility(View.VISIBLE);
            }
        } else {
            seasonDescriptionMore.setVisibility(View.GONE);
        }
    }

    private void showMoreDescription() {
        if (seasonDescriptionMore.getVisibility() == View.VISIBLE) {
            // The dialog is built once, from the title and description at the time it is first
            // opened, and that same dialog is reused afterwards.
            if (expandedDescriptionDialog == null) {
                expandedDescriptionDialog = ExpandedDescriptionDialog.newInstance(
                        seasonItemViewModel.getTitle(), seasonItemViewModel.getDescription(), false);
            }
            expandedDescriptionDialog.show(requireActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Checks only the last laid-out line for ellipsized characters; it returns false before any
     * layout exists or when there are no lines.
     */
    private boolean isDescriptionEllipsis() {
        boolean isEllipsis = false;
        Layout layout = txtSeasonDescription.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    isEllipsis = true;
                }
            }
        }
        return isEllipsis;
    }

    /**
     * After the delay, on the main thread, this focuses the row at the given position if that row
     * is attached, records it as the list's focused view and clears the shared target. If the row
     * is not laid out yet, nothing happens and the target stays set.
     */
    private void requestDefaultFocus(int focusedEpisodePosition) {
        disposables.add(Completable.timer(DEFAULT_FOCUS_DELAY, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe(() -> {
            View currentView = episodeListView.getLayoutManager()
                    .findViewByPosition(focusedEpisodePosition);
            if (currentView != null) {
                currentView.requestFocus();
                episodeListView.setFocusedView(currentView);
                DefaultFocusManager.getInstance().resetFocus();
            }
        }));
    }
}
