/*
 * Binds one episode tile of a horizontal episode list. setupLayout looks up the title,
 * description, progress, gradient, play button and duration views, tags the item view with page
 * path, template name and focus or scroll markers, and installs a focus listener. bindLayout then
 * fills those views from an EpisodeUiModel and sizes and loads the thumbnail, or, when there is no
 * thumbnail, decides whether to show the description gradient. The focus listener reads the model
 * and the thumbnail frame that bindLayout sets, so a tile is expected to be bound before it takes
 * focus.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel.EpisodeUiModel;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.SeasonItemViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;
import axis.androidtv.sdk.app.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;

public class D2ItemViewHolder extends ListItemEpisodeViewHolder {
    private TextView txtEpisodeDescription;
    private TextView txtDurationLeft;
    /**
     * Looked up only when the episode has a thumbnail and null otherwise, which is why the focus
     * listener guards every use with the same thumbnail check.
     */
    private RelativeLayout imgContainerLayout;
    private ImageButton btnEpisodePlay;

    public D2ItemViewHolder(View itemView, PageEntryProperties properties,
                            Action1<Integer> onEpisodeFocusListener, String pagePath, String pageTemplateName,
                            CompositeDisposable compositeDisposable, SeasonItemViewModel seasonItemViewModel) {
        super(itemView, properties, onEpisodeFocusListener, pagePath, pageTemplateName, compositeDisposable,
                seasonItemViewModel);
    }

    @Override
    protected void setupLayout() {
        btnEpisodePlay = itemView.findViewById(R.id.ib_episode_play);
        txtEpisodeTitle = itemView.findViewById(R.id.txt_episode_title);
        txtEpisodeTitle.setVisibility(View.VISIBLE);
        txtEpisodeDescription = itemView.findViewById(R.id.txt_episode_description);
        pbWatchProgress = itemView.findViewById(R.id.pb_watch_progress);
        gradientView = itemView.findViewById(R.id.gradient_view);
        btnEpisodePlay.setVisibility(View.VISIBLE);
        txtDurationLeft = itemView.findViewById(R.id.txt_duration_left);
        txtDurationLeft.setVisibility(View.VISIBLE);
        // These keyed tags use the resource id as both key and value, so they act as presence
        // markers; they are separate from the plain tag that bindLayout sets.
        itemView.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        itemView.setTag(R.string.key_category_page_path, pagePath);
        itemView.setTag(R.string.key_category_page_template_name, pageTemplateName);
        itemView.setTag(R.string.key_reset_focus, R.string.key_reset_focus);
        setListeners();
    }

    @Override
    public void bindLayout(EpisodeUiModel episodeUiModel) {

        this.episodeUiModel = episodeUiModel;
        txtEpisodeTitle.setText(CommonUtils.getEpisodeTitle(episodeUiModel.getItemSummary()));
        txtEpisodeDescription.setText(this.episodeUiModel.getDescription());
        int duration = 0;

        // Duration is taken as seconds and shown in whole minutes by integer division: 150 seconds
        // gives 2, 59 gives 0, and a missing duration also shows 0.
        if (this.episodeUiModel.getDuration() != null) {
            //convert seconds to minutes
            duration = episodeUiModel.getDuration() / 60;
        }

        txtDurationLeft.setText(UiUtils.formatWithInt(itemView.getContext(), duration,
                R.string.txt_duration_minutes));

        updateProgressBar();
        // updateImageContainer assigns imageContainer, and setupThumbnail then loads into it, so
        // these two calls must stay in this order.
        updateImageContainer(this.episodeUiModel);

        setupThumbnail();

        // The season description is searched for in the whole activity, not in this tile; when it
        // is absent or gone, pressing up from this tile moves focus to the season selector button.
        View txtSeasonDescriptionLayout = ((Activity) itemView.getContext()).findViewById(R.id.txt_season_description_layout);
        if (txtSeasonDescriptionLayout == null || txtSeasonDescriptionLayout.getVisibility() == View.GONE) {
            itemView.setNextFocusUpId(R.id.season_selector_btn);
        }
        // The plain tag holds the episode id and does not affect the keyed tags set in
        // setupLayout.
        itemView.setTag(this.episodeUiModel.getItemId());
        initClickListener();
    }

    private void updateImageContainer(EpisodeUiModel episodeUiModel) {
        if (episodeUiModel.isImgThumbnailAvailable()) {
            imgContainerLayout = (RelativeLayout) itemView.findViewById(R.id.img_container_layout);
            imageContainer = (ImageContainer) itemView.findViewById(R.id.img_container);
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            imageContainer.requestAspectSizing(AppImageType.fromString("tile"),
                    episodeUiModel.getItemWidth());
        }
    }

    /**
     * Without a thumbnail, the description's line count is checked against the model's maximum,
     * and the gradient overlay is shown only when the text reaches it; with a thumbnail, the
     * images are loaded at the item width.
     */
    private void setupThumbnail(){
        if (!episodeUiModel.isImgThumbnailAvailable()) {
            UiUtils.checkTextViewLineCount(txtEpisodeDescription,  episodeUiModel.getMaxLinesDescription(), hasEnoughLines -> {
                if (hasEnoughLines && gradientView != null) {
                    gradientView.setVisibility(View.VISIBLE);
                }
            });
            return;
        }

        imageContainer.loadImage(episodeUiModel.getImages(), episodeUiModel.getImageType(),
                episodeUiModel.getItemWidth());
    }

    private void setListeners(){
        // Focus swaps the play icon between filled and outline and highlights or clears the
        // thumbnail frame; on gaining focus it also reports this tile's layout position to the
        // episode focus listener, if one was given.
        itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                btnEpisodePlay.setBackground(itemView.getContext().getResources().getDrawable(
                        R.drawable.ic_play_circle));
                if (episodeUiModel.isImgThumbnailAvailable()) {
                    imgContainerLayout.setBackground(itemView.getContext().getResources().getDrawable(
                            R.drawable.image_card_view_selected));
                }
                if (onEpisodeFocusListener != null) {
                    onEpisodeFocusListener.call(getLayoutPosition());
                }
            } else {
                btnEpisodePlay.setBackground(itemView.getContext().getResources().getDrawable(
                        R.drawable.ic_play_circle_outline_white));
                if (episodeUiModel.isImgThumbnailAvailable()) {
                    imgContainerLayout.setBackground(itemView.getContext().getResources().getDrawable(
                            R.color.transparent));
                }
            }
        });
    }
}
