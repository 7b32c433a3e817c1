/*
 * Binds a profile tile that triggers a supplied callback with its profile when clicked and
 * restyles its initials background and name colour as focus enters or leaves. The holder keeps the
 * two text views found at construction; bind sets no text and attaches only the click and focus
 * listeners.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.objects.functional.Action1;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;

public class CreateProfileViewHolder extends RecyclerView.ViewHolder {
    private final TextView txtNameInitials;
    private final TextView txtFullName;

    public CreateProfileViewHolder(View view) {
        super(view);
        txtNameInitials = view.findViewById(R.id.profile_name_initials);
        txtFullName = view.findViewById(R.id.profile_name);
    }

    /**
     * Each call replaces the item's previous click and focus listeners, so a recycled holder
     * reports only the profile from its latest bind.
     */
    public void bind(ProfileUiModel profile, Action1<ProfileUiModel> onEntryClick) {
        itemView.setOnClickListener(v -> onEntryClick.call(profile));
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus gains the focus circle and white name text; losing focus restores the no-focus
            // circle and the normal button colour.
            if (hasFocus) {
                Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.profile_circle_focus_bg);
                txtNameInitials.setBackground(drawable);
                txtFullName.setTextColor(v.getContext().getResources().getColor(R.color.white));
            } else {
                Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.profile_circle_no_focus_bg);
                txtNameInitials.setBackground(drawable);
                txtFullName.setTextColor(v.getContext().getResources().getColor(R.color.button_normal_color));
            }
        });
    }
}
