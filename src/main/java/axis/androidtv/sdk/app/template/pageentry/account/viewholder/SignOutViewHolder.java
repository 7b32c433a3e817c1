/*
 * Builds the sign-out row by inflating its layout into the page entry's root view and wiring focus
 * styling and a click that opens the sign-out page. All setup happens once, in the constructor, so
 * the row needs no per-bind data.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;
import axis.androidtv.sdk.app.utils.OpenPageUtils;

public class SignOutViewHolder extends BasePageEntryViewHolder {

    public SignOutViewHolder(View itemView) {
        super(itemView);
        // Inflating with no parent means layout params from the inflated root are not applied; the
        // view then takes the container's defaults when added.
        View signOutView =
                LayoutInflater.from(itemView.getContext()).inflate(R.layout.sign_out_view_holder, null, false);
        ((ViewGroup) itemView).addView(signOutView);
        setupLayout();
    }

    private void setupLayout() {
        TextView txtSignOut = itemView.findViewById(R.id.sign_out_text);
        CustomRelativeLayout signOutLayout = itemView.findViewById(R.id.sign_out_layout);
        signOutLayout.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                txtSignOut.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.rounded_corner_focused));
                txtSignOut.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
            } else {
                txtSignOut.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.item_detail_btn_normal));
                txtSignOut.setTextColor(Color.WHITE);
            }
        });
        // The click is on the surrounding layout, not the text, so the focus listener above and
        // this action share one target.
        signOutLayout.setOnClickListener(v -> OpenPageUtils.openSignOutPageForResult(itemView.getContext()));
    }

    /**
     * Nothing to release: the listeners live on the holder's own views.
     */
    @Override
    public void unbind() {
    }
}
