/*
 * Lists a show's seasons as image cards titled with a prefix and the season number. A click
 * reports the card's current layout position to onSeasonSelectedListener. currentFocusedPosition
 * is the only state that changes: it is set at construction and cleared once that row is bound and
 * asked to take focus. The card background follows focus, using the selected drawable while the
 * image container is focused and a transparent one otherwise. Binding clears any leftover
 * highlight unless the container still has focus.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;

import java.util.List;

public class SeasonSelectorAdapter extends RecyclerView.Adapter<SeasonSelectorAdapter.SeasonSelectorViewHolder> {

    private List<ItemSummary> seasons;
    private ListItemConfigHelper listItemConfigHelper;
    private Action1<Integer> onSeasonSelectedListener;
    /**
     * Index of the season that should take focus the first time it is bound. After that it becomes
     * RecyclerView.NO_POSITION, and a value that matches no row means no starting focus at all.
     */
    private int currentFocusedPosition;


    public SeasonSelectorAdapter(List<ItemSummary> seasons, ListItemConfigHelper listItemConfigHelper, Action1<Integer> onSeasonSelectedListener, int currentFocusedPosition) {
        this.seasons = seasons;
        this.listItemConfigHelper = listItemConfigHelper;
        this.onSeasonSelectedListener = onSeasonSelectedListener;
        this.currentFocusedPosition = currentFocusedPosition;
        // The ids are positions, so they identify a season only while the seasons list keeps its
        // order.
        setHasStableIds(true);
    }

    @Override
    public SeasonSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_selector_item_view, parent, false);
        return new SeasonSelectorViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(SeasonSelectorViewHolder holder, int position) {
        holder.bindData(seasons.get(position));
        // Focus is requested only the first time the focused position is bound, so the starting
        // season gets focus once and later rebinds leave focus where the user put it.
        if (position == currentFocusedPosition) {
            currentFocusedPosition = RecyclerView.NO_POSITION;
            holder.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class SeasonSelectorViewHolder extends RecyclerView.ViewHolder {

        private ImageContainer imageContainer;
        private TextView seasonTitle;

        SeasonSelectorViewHolder(View itemView) {
            super(itemView);
            imageContainer = (ImageContainer) itemView.findViewById(R.id.season_selector_item_image);
            seasonTitle = (TextView) itemView.findViewById(R.id.season_selector_title);
            // Sizing is requested once per holder, using the same image type and computed width
            // that bindData later passes to loadImage, so images load at the size the card
            // reserved.
            imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());

            // The listener sits on the image container rather than the item view, because the
            // container is what takes focus and receives clicks.
            imageContainer.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    imageContainer.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.image_card_view_selected));
                } else {
                    imageContainer.setBackground(itemView.getContext().getResources().getDrawable(R.color.transparent));
                }
            });
        }

        public void requestFocus() {
            // The selected background is set here as well as in the focus listener, so the row
            // looks selected once focus is gained even if the listener does not fire.
            if (imageContainer.requestFocus()) {
                imageContainer.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.image_card_view_selected));
            }
        }

        void bindData(ItemSummary seasonsViewModel) {
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            // A recycled holder may still show the selected background from an earlier row. It is
            // cleared only when the container lacks focus, so a card that currently has focus
            // keeps its highlight through a rebind.
            if (!imageContainer.hasFocus()) {
                imageContainer.setBackground(itemView.getContext().getResources().getDrawable(R.color.transparent));
            }
            imageContainer.loadImage(seasonsViewModel.getImages(), listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
            // If the prefix string reads "Season" and the season number is 3, the title becomes
            // "Season 3".
            seasonTitle.setText(UiUtils.getStringRes(itemView.getContext(), R.string.txt_season_prefix) + " " + seasonsViewModel.getSeasonNumber());
            imageContainer.setOnClickListener((view) -> {
                // The position is read at click time, so after recycling or layout changes it
                // still indexes the row as now laid out in the seasons list.
                onSeasonSelectedListener.call(getLayoutPosition());
            });
        }

    }


}
