/*
 * Shows a season's episodes in a horizontal row for the D3 template and fills a detail panel for
 * one episode. onCreate creates an ImageLoader tied to this fragment and calls
 * setShouldUpdateTaPageParams(false) on the shared view model. The view step installs a horizontal
 * LinearLayoutManager. showEpisodeDetailLayout writes the title, minutes, description, rating,
 * caption flag, advisory and number into the panel, hiding each part's separator line along with
 * it. getSeasonItemDetail and getSeasonLoadedRelay pass through the view model's season detail and
 * its season-loaded relay.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.util.image.ImageLoader;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.utils.CommonUtils;

import com.jakewharton.rxrelay2.PublishRelay;

import javax.inject.Inject;

public class D3ListFragment extends BaseSeasonListFragment {

    @Inject
    ItemActions itemActions;

    /**
     * Only non-null between onCreate and onDestroy, so rating images can only be loaded in that
     * window.
     */
    protected ImageLoader imageLoader;

    /**
     * Custom-field key whose boolean value marks an episode as having closed captions.
     */
    private static final String CUSTOMFIELDS_ID = "CCFlag";

    public static D3ListFragment newInstance() {
        return new D3ListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.imageLoader = new ImageLoader(this);

        // Requires seasonItemViewModel to be injected by the time onCreate runs.
        seasonItemViewModel.setShouldUpdateTaPageParams(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getContainerLayout(inflater, container);
    }

    @Override
    protected View getContainerLayout(LayoutInflater inflater, ViewGroup container) {
        View view = super.getContainerLayout(inflater, container);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ((LinearLayoutManager) mLayoutManager).setInitialPrefetchItemCount(4);
        episodeListView.setLayoutManager(mLayoutManager);

        return view;
    }

    @Override
    protected PageEntryTemplate getTemplate() {
        return PageEntryTemplate.D3;
    }

    @Override
    public ItemActions getItemActions() {
        return itemActions;
    }


    @Override
    public int getListItemColumnCount() {
        return R.integer.d3_column_count;
    }

    @Override
    public int getEpisodeItemLayout() {
        return R.layout.d3_list_row_item;
    }

    @Override
    public int getRecyclerViewHeight() {
        // Resolves the dimension resource to pixels and truncates it to an int.
        return (int) UiUtils.getDimensionRes(requireContext(), R.dimen.height_d3_recycler_view);
    }

    @Override
    public void showEpisodeDetailLayout(EpisodeUiModel episodeUiModel) {
        episodeTitle.setText(CommonUtils.getEpisodeTitle(episodeUiModel.getItemSummary()));

        // Integer division treats the duration as seconds and truncates to whole minutes: 2700
        // gives 45, and 89 gives 1.
        String durationText = episodeUiModel.getDuration().intValue() / 60 + " " +
                requireContext().getResources().getString(R.string.txt_duration_minutes);
        episodeDuration.setText(durationText);
        episodeDescription.setText(episodeUiModel.getDescription());

        ClassificationSummary classificationSummary = episodeUiModel.getClassification();

        // Without a classification, both the rating view and the separator before it are hidden.
        boolean hasRating = classificationSummary != null;
        episodeRating.setVisibility(hasRating ? View.VISIBLE : View.GONE);
        episodeDurationLine.setVisibility(hasRating ? View.VISIBLE : View.GONE);

        if (hasRating) {
            //if no rating image is available, display the rating name as text
            if (seasonItemViewModel.getRatingImage(classificationSummary.getCode()) == null) {
                episodeRating.setText(classificationSummary.getName());
                episodeRating.setVisibility(View.VISIBLE);
                episodeRatingImage.setVisibility(View.GONE);
            } else {
                episodeRating.setVisibility(View.GONE);
                episodeRatingImage.setVisibility(View.VISIBLE);
                imageLoader.loadImage(episodeRatingImage,
                        seasonItemViewModel.getRatingImageSet(classificationSummary.getCode()),
                        ImageType.fromString("badge"), null);
            }
        }

        // The caption indicator and its line follow the CCFlag custom field of the episode's item
        // summary.
        boolean hasCaptions = hasClosedCaptions(episodeUiModel);
        episodeCc.setVisibility(hasCaptions ? View.VISIBLE : View.GONE);
        episodeCcLine.setVisibility(hasCaptions ? View.VISIBLE : View.GONE);

        String advisoryText = episodeUiModel.getAdvisoryText();

        // Advisory text must be non-null; an empty string hides the advisory view and its line.
        episodeAdvisory.setVisibility(advisoryText.isEmpty() ? View.GONE : View.VISIBLE);
        episodeAdvisoryLine.setVisibility(advisoryText.isEmpty() ? View.GONE : View.VISIBLE);
        episodeAdvisory.setText(advisoryText);

        // For episode 3, the text is "3", a space, then the full_stop string.
        String numberText = episodeUiModel.getEpisodeNumber() + " " +
                requireContext().getResources().getString(R.string.full_stop);
        episodeNumber.setText(numberText);

        // The panel becomes visible only after every field has been filled.
        episodeDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The loader is dropped before the superclass teardown, so it is not used after
        // destruction.
        this.imageLoader = null;
        super.onDestroy();
    }

    public ItemDetail getSeasonItemDetail() {
        return seasonItemViewModel.getSeasonDetail();
    }

    public PublishRelay<Boolean> getSeasonLoadedRelay() {
        return seasonItemViewModel.getIsSeasonLoadedRelay();
    }

    private boolean hasClosedCaptions(EpisodeUiModel episodeUiModel) {
        // Looks up the CCFlag key among the episode summary's custom fields through
        // CustomFieldsUtils.
        return CustomFieldsUtils.getCustomFieldBooleanValue(episodeUiModel.getItemSummary().getCustomFields(),
                CUSTOMFIELDS_ID);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.season_item_fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
