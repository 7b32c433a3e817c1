/*
 * Adapter for the row of related items shown when playback ends. It reads its items from the view
 * model's related list, and every bind and count goes to that list. Each holder scales and
 * highlights its card on focus, shows the description only while focused, and schedules a focus
 * analytics event through the view model. A click passes the bound item to the config helper's
 * click listener. Focus events are cancelled if focus leaves before they fire.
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

public class NewEndPlayBackAdapter extends RecyclerView.Adapter<NewEndPlayBackAdapter.EndPlayBackViewHolder> {
    private final PlayerViewModel playerViewModel;
    private final ListItemConfigHelper listItemConfigHelper;
    private final List<ItemSummary> items;

    NewEndPlayBackAdapter(PlayerViewModel playerViewModel,
                          ListItemConfigHelper listItemConfigHelper) {
        this.playerViewModel = playerViewModel;
        this.listItemConfigHelper = listItemConfigHelper;
        // The list reference is kept and read on every count and bind, so changes to it need an
        // adapter notification to keep positions consistent.
        items = playerViewModel.getRelatedList().getItems();
        setHasStableIds(false);
    }

    @NonNull
    @Override
    public EndPlayBackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        private ItemSummary itemSummary;
        private Disposable focusDisposable;

        EndPlayBackViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setPivotY(itemView.getHeight());
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                Animation animation = hasFocus
                        ? AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_in)
                        : AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_out);
                itemView.startAnimation(animation);
                // Fill-after keeps the card at its scaled size when the animation ends, so a
                // focused card stays enlarged until scale_out runs on focus loss.
                animation.setFillAfter(true);
                onFocusChange(hasFocus);
            });

            itemView.setOnClickListener(v -> listItemConfigHelper.getItemClickListener());
            imageContainer = itemView.findViewById(R.id.img_container);
            itemTitle = itemView.findViewById(R.id.suggestion_item_title);
            itemDescription = itemView.findViewById(R.id.suggestion_item_description);
            imageContainer.setFocusable(true);
            imageContainer.setCustomPadding(R.dimen.focus_highlight_border);
            imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(),
                    listItemConfigHelper.getCalculatedItemWidth());
        }

        void bindData(ItemSummary itemSummary) {
            this.itemSummary = itemSummary;
            // Holders are recycled, so the image view is made visible again on every bind rather
            // than only once.
            imageContainer.getImageView().setVisibility(View.VISIBLE);
            imageContainer.loadImage(itemSummary.getImages(), listItemConfigHelper.getImageType(),
                    listItemConfigHelper.getCalculatedItemWidth());
            // The listener is fetched and null-checked on each click, so a listener set on the
            // helper after binding is still used, and a missing one makes the click a no-op.
            itemView.setOnClickListener(v -> {
                if (listItemConfigHelper.getItemClickListener() != null) {
                    listItemConfigHelper.getItemClickListener().call(itemSummary);
                }
            });
            itemTitle.setText(itemSummary.getTitle());
            itemDescription.setText(itemSummary.getShortDescription());
        }

        /**
         * Focus gain shows the selected frame and the description; focus loss restores a
         * transparent background and uses GONE for the description, so the card collapses back to
         * title height.
         */
        void onFocusChange(boolean hasFocus) {
            imageContainer.setBackground(
                    itemView.getContext().getResources().getDrawable(hasFocus ? R.drawable.image_card_view_selected : R.color.transparent));
            itemDescription.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            // Any pending focus event is cancelled first. An item that loses focus before the
            // completable finishes therefore never reports ITEM_FOCUSED, and quick D-pad moves do
            // not stack events.
            disposeFocusEvent();
            if (hasFocus) {
                // The lambda reads the holder's itemSummary field when it fires, so the event
                // names whatever item is bound at that moment.
                focusDisposable = CommonUtils.createFocusEventCompletable().subscribe(() ->
                        playerViewModel.triggerSuggestItemEvent(ItemEvent.Type.ITEM_FOCUSED, itemSummary));
                playerViewModel.addFocusDisposable(focusDisposable);
            }
        }

        /**
         * The reference is not cleared; disposing an already disposed RxJava Disposable again has
         * no effect, so repeated calls are harmless.
         */
        void disposeFocusEvent() {
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
        }

    }
}
