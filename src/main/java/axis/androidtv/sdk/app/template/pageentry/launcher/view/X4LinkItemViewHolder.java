/*
 * Turns the last visible slot of a capped app grid into a "view all" card. It reuses the app
 * card's click and focus handling. It always draws one fixed image, whatever item or attach state
 * it gets, and overlays a bold, centred title.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.view;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomImageContainer;

public class X4LinkItemViewHolder extends X4ItemViewHolder {
    public X4LinkItemViewHolder(View itemView, Action1<Integer> itemClickListener, Action1<Integer> itemFocusListener, ListItemConfigHelper listItemConfigHelper) {
        super(itemView, itemClickListener, itemFocusListener, listItemConfigHelper);

        setupText();
    }

    @Override
    protected Drawable getDrawable(CustomImageContainer.AttachState state) {
        // state is ignored, so on detach the fixed image is set again rather than cleared.
        return ContextCompat.getDrawable(itemView.getContext(), R.drawable.x4_link_item_image);
    }

    private void setupText() {
        TextView titleView = itemView.findViewById(R.id.titleView);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTypeface(ResourcesCompat.getFont(itemView.getContext(), R.font.ubuntu_bold));
        titleView.setText(itemView.getContext().getResources().getText(R.string.view_all));

        // The cast assumes the title sits in a RelativeLayout; any other parent in the layout
        // would throw here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setGravity(Gravity.CENTER);
    }
}
