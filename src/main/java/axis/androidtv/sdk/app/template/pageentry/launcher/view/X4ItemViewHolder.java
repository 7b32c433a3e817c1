/*
 * Shows one launcher app card: a framed image that takes the app's banner, or its icon when there
 * is no banner. The image is set only while the container is attached and is released when it
 * detaches, using the LaunchItem stored by bind. Focus toggles a selected frame and reports the
 * position, and clicks report the position too. Subclasses change the picture by overriding
 * getDrawable.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.launcher.apps.LaunchItem;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public class X4ItemViewHolder extends RecyclerView.ViewHolder {

    private CustomImageContainer imageContainer;
    private LaunchItem launchItem;
    private ListItemConfigHelper listItemConfigHelper;

    private Action1<CustomImageContainer.AttachState> attachStateListener = state ->
            imageContainer.getImageView().setImageDrawable(getDrawable(state));

    /**
     * Example: attached with a banner returns the banner; attached without one returns the icon;
     * detached returns null, so the ImageView lets go of the drawable.
     */
    protected Drawable getDrawable(CustomImageContainer.AttachState state) {
        return state == CustomImageContainer.AttachState.ATTACH
                ? launchItem.getBanner() == null
                ? launchItem.getIcon()
                : launchItem.getBanner()
                : null;
    }

    public X4ItemViewHolder(View itemView, Action1<Integer> itemClickListener, Action1<Integer> itemFocusListener, ListItemConfigHelper listItemConfigHelper) {
        super(itemView);
        imageContainer = itemView.findViewById(R.id.img_container);
        this.listItemConfigHelper = listItemConfigHelper;
        // The position is read at click time because the holder is reused for other rows; it is -1
        // when the holder has none.
        itemView.setOnClickListener(view -> itemClickListener.call(getItemClickPosition()));
        itemView.setOnFocusChangeListener((view, isSelected) -> {
            if (isSelected) {
                imageContainer.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.image_card_view_selected));
                // Unlike clicks, focus passes the raw adapter position to the listener.
                itemFocusListener.call(getAdapterPosition());
            } else {
                imageContainer.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
            }
        });
        if (!listItemConfigHelper.isScrollableWhenFocus()) {
            // The tag uses the same id as both key and value; its presence marks the card as one
            // that should not scroll on focus.
            itemView.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
        }
    }

    private int getItemClickPosition() {
        int adapterPosition = getAdapterPosition();
        return adapterPosition != RecyclerView.NO_POSITION ? adapterPosition : -1;
    }

    public void bind(LaunchItem launchItem) {
        this.launchItem = launchItem;
        imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
        // bind does not set the drawable itself; the image appears only through the attach
        // listener.
        imageContainer.setAttachStateListener(attachStateListener);
        imageContainer.getImageView().setVisibility(View.VISIBLE);
    }

}
