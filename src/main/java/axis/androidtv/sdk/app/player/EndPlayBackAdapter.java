/*
 * Feeds the end-of-playback suggestion row: the adapter binds each related item from the shared
 * PlayerViewModel into an inflated card, and each view holder animates and highlights its card
 * when it gains or loses focus. Clicks on a bound card pass its item to the click listener
 * supplied by ListItemConfigHelper. While a card holds focus, its holder schedules an ITEM_FOCUSED
 * analytics event through the view model and cancels it if focus leaves first.
 */
package axis.androidtv.sdk.app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.ItemEvent;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;
import axis.androidtv.sdk.app.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Lists the related items held by the player view model. Stable ids are not enabled, so rows are
 * matched by position.
 */
public class EndPlayBackAdapter extends RecyclerView.Adapter<EndPlayBackAdapter.EndPlayBackViewHolder> {

    private final PlayerViewModel playerViewModel;
    private final ListItemConfigHelper listItemConfigHelper;
    /**
     * Obtained once in the constructor; getItemCount and onBindViewHolder both index into this
     * same reference by position.
     */
    private final List<ItemSummary> items;

    EndPlayBackAdapter(PlayerViewModel playerViewModel, @NonNull ListItemConfigHelper listItemConfigHelper) {
        this.playerViewModel = playerViewModel;
        this.listItemConfigHelper = listItemConfigHelper;
        this.items = playerViewModel.getRelatedList().getItems();
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public EndPlayBackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself when it lays out the
        // holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bitmovin_end_playback_suggest_item, parent, false);
        return new EndPlayBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EndPlayBackViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class EndPlayBackViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final CustomImageContainer imageContainer;
        private final TextView itemTitle;
        private final TextView itemDescription;
        /**
         * The item last bound to this recycled holder; the delayed focus event reports this one,
         * not the item from an earlier bind.
         */
        private ItemSummary itemSummary;
        /**
         * Pending focus-event subscription, or null before the first focus gain.
         */
        private Disposable focusDisposable;

        EndPlayBackViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setPivotY(itemView.getHeight());
            // Each focus gain or loss runs both the scale animation and onFocusChange, which
            // handles the highlight and the analytics event.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                Animation animation;
                if (hasFocus) {
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_in);
                } else {
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_out);
                }
                itemView.startAnimation(animation);
                animation.setFillAfter(true);
                onFocusChange(hasFocus);
            });

            itemView.setOnClickListener(v -> listItemConfigHelper.getItemClickListener());
            imageContainer = itemView.findViewById(R.id.img_container);
            itemTitle = itemView.findViewById(R.id.suggestion_item_title);
            itemDescription = itemView.findViewById(R.id.suggestion_item_description);
            imageContainer.setFocusable(true);
            imageContainer.setCustomPadding(R.dimen.focus_highlight_border);
            // Sizes the image area once per holder from the configured image type and width;
            // bindData loads images with the same pair so they fit this size.
            imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
        }

        void bindData(final ItemSummary itemSummary) {
            this.itemSummary = itemSummary;
            imageContainer.getImageView().setVisibility(View.VISIBLE);

            imageContainer.loadImage(itemSummary.getImages(), listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
            // Set again on every bind so a click reports the item now shown in this recycled
            // holder; when the helper has no listener the click does nothing.
            itemView.setOnClickListener(view -> {
                if (listItemConfigHelper.getItemClickListener() != null) {
                    listItemConfigHelper.getItemClickListener().call(itemSummary);
                }
            });

            itemTitle.setText(itemSummary.getTitle());
            itemDescription.setText(itemSummary.getShortDescription());
        }

        void onFocusChange(boolean hasFocus) {
            // Shows the selected card background and the description only while focused; GONE
            // makes the unfocused description take no space.
            imageContainer.setBackground(itemView.getContext().getResources().getDrawable(hasFocus ? R.drawable.image_card_view_selected : R.color.transparent));
            itemDescription.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

            // Cancelling first means repeated focus changes never leave two pending events for one
            // holder, so an event fires only if the completable finishes while focus stays.
            disposeFocusEvent();
            if (hasFocus) {
                focusDisposable = CommonUtils.createFocusEventCompletable()
                        .subscribe(() -> playerViewModel.triggerSuggestItemEvent(ItemEvent.Type.ITEM_FOCUSED, itemSummary));
                // Also handed to the view model so it can dispose of the pending event as well,
                // beyond this holder's own cancel.
                playerViewModel.addFocusDisposable(focusDisposable);
            }
        }

        void disposeFocusEvent() {
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
        }
    }
}
