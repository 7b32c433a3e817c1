/*
 * Fills a profile tile with initials, a shortened name and a lock icon, tints the initials circle
 * with the profile's own colour, and keeps that tint when focus swaps the circle's background.
 * bindListEntry wires the click callback and focus styling, and setDrawableColor recolours
 * whichever circle background is current. The holder flagged as the first profile asks for focus
 * once its listeners are attached.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;

/**
 * {@link RecyclerView.ViewHolder} containing profiles
 */
public class EditProfileViewHolder extends RecyclerView.ViewHolder {

    /**
     * Limit passed to StringUtils when preparing the name line.
     */
    private static final int MAX_PROFILE_NAME_LENGTH = 7;
    private final TextView txtNameInitials;
    private final TextView txtFullName;
    private final ImageView imgProfileLock;

    public EditProfileViewHolder(View view) {
        super(view);
        txtNameInitials = view.findViewById(R.id.profile_name_initials);
        txtFullName = view.findViewById(R.id.profile_name);
        imgProfileLock = view.findViewById(R.id.img_profile_lock);
    }

    public void bindListEntry(ProfileUiModel profile, Action1<ProfileUiModel> onEntryClick) {
        UiUtils.setTextWithVisibility(txtNameInitials, profile.getInitials());
        // The full name goes through StringUtils with the limit of 7 before display; the initials
        // are set as given.
        UiUtils.setTextWithVisibility(txtFullName, StringUtils.subStringWithEllipsis(profile.getFullName(), MAX_PROFILE_NAME_LENGTH));
        imgProfileLock.setVisibility(profile.isLocked() ? View.VISIBLE : View.GONE);

        // The circle from the layout is recoloured too, so the profile colour shows before any
        // focus change happens.
        Drawable drawable = txtNameInitials.getBackground();
        txtNameInitials.setBackground(setDrawableColor(profile, drawable));
        // The tag holds the full, unshortened name, not the text shown on screen.
        itemView.setTag(profile.getFullName());

        itemView.setOnClickListener(v -> onEntryClick.call(profile));

        // Both the focused and unfocused backgrounds are recoloured, otherwise a focus change
        // would drop the profile's colour and show the resource's default fill.
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable drawableFocus = v.getContext().getResources().getDrawable(R.drawable.profile_circle_focus_bg);
                txtNameInitials.setBackground(setDrawableColor(profile, drawableFocus));
                txtFullName.setTextColor(v.getContext().getResources().getColor(R.color.white));
            } else {
                Drawable drawableNoFocus = v.getContext().getResources().getDrawable(R.drawable.profile_circle_no_focus_bg);
                txtNameInitials.setBackground(setDrawableColor(profile, drawableNoFocus));
                txtFullName.setTextColor(v.getContext().getResources().getColor(R.color.button_normal_color));
            }
        });
        // Focus is requested after the listeners are set, so the focus handler styles this tile
        // straight away.
        if (profile.getIsFirstOne()) {
            itemView.requestFocus();
        }
    }

    /**
     * Requires a GradientDrawable; any other drawable fails the cast.
     */
    private Drawable setDrawableColor(ProfileUiModel profile, Drawable drawableFocus) {
        GradientDrawable drawable = (GradientDrawable) drawableFocus;
        // Mutating detaches this drawable's state from other drawables loaded from the same
        // resource, so tinting one tile doesn't recolour the rest.
        drawable.mutate();
        // A null colour leaves the drawable's own fill; a non-null string must be a format
        // Color.parseColor accepts or it throws.
        if (!StringUtils.isNull(profile.getColor()))
            drawable.setColor(Color.parseColor(profile.getColor()));
        return drawable;
    }
}
