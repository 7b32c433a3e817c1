/*
 * Binds one TV input card: its label, and an icon chosen from the input's type. Clicks and focus
 * gains on the card layout are reported to the adapter's callbacks as this holder's adapter
 * position. The icon is also tied to the image container's attach state: it is set while the
 * container is attached and dropped when it detaches. bind must therefore run before the container
 * attaches, because the listener reads the stored input.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.graphics.drawable.Drawable;
import android.media.tv.TvInputInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InputItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.input_list_item_layout)
    View itemLayout;
    @BindView(R.id.img_input_list_item)
    CustomImageContainer imageContainer;
    @BindView(R.id.name_input_list_item)
    TextView inputName;

    private TvInputInfo tvInputInfo;
    private ListItemConfigHelper listItemConfigHelper;

    /**
     * Reads the tvInputInfo stored by bind, so it always reflects the last input bound to this
     * holder. On detach it clears the image.
     */
    private Action1<CustomImageContainer.AttachState> attachStateListener = state ->
            imageContainer.getImageView().setImageDrawable(state == CustomImageContainer.AttachState.ATTACH ?
                    getInputImageDrawable(tvInputInfo.getType()) : null);

    public InputItemViewHolder(View itemView, Action1<Integer> itemClickListener, Action1<Integer> itemFocusListener, ListItemConfigHelper listItemConfigHelper) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listItemConfigHelper = listItemConfigHelper;
        // The position is read when the click happens, not captured here, because RecyclerView
        // reuses this holder for other rows.
        itemLayout.setOnClickListener(view -> itemClickListener.call(getItemClickPosition()));
        itemLayout.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused) {
                itemFocusListener.call(getItemClickPosition());
            }
        });
    }

    public void bind(TvInputInfo tvInputInfo) {
        this.tvInputInfo = tvInputInfo;
        inputName.setText(tvInputInfo.loadLabel(itemView.getContext()));
        imageContainer.setAttachStateListener(attachStateListener);
        // The container is sized from the config's image type and the fixed input_item_img_size
        // dimension.
        imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(), (int) UiUtils.getDimensionRes(itemView.getContext(), R.dimen.input_item_img_size));
        imageContainer.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The drawable is set directly here as well, so the icon shows even if the container is
        // already attached and no attach event follows.
        imageContainer.getImageView().setImageDrawable(getInputImageDrawable(tvInputInfo.getType()));
    }

    private int getItemClickPosition() {
        int adapterPosition = getAdapterPosition();
        // Yields -1 when the holder no longer has a position, for example while its row is being
        // removed.
        return adapterPosition != RecyclerView.NO_POSITION ? adapterPosition : -1;
    }

    private Drawable getInputImageDrawable(int type) {
        // Several types share one icon. Any type not listed returns null, which leaves the image
        // empty.
        switch (type) {
            case TvInputInfo.TYPE_DISPLAY_PORT:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_rf);
            case TvInputInfo.TYPE_DVI:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_dvi);
            case TvInputInfo.TYPE_VGA:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_vga);
            case TvInputInfo.TYPE_COMPONENT:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_component);
            case TvInputInfo.TYPE_HDMI:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_hdmi);
            case TvInputInfo.TYPE_COMPOSITE:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_composite);
            case TvInputInfo.TYPE_SVIDEO:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_rf);
            case TvInputInfo.TYPE_SCART:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_rf);
            case TvInputInfo.TYPE_OTHER:
                return itemView.getContext().getDrawable(R.mipmap.ic_input_rf);
            default:
                return null;
        }
    }

}
