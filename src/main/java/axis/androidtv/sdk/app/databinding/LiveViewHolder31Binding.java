/*
 * Holds typed references to the views of the live_view_holder_3_1 layout, whose root is a
 * LinearLayout. The layout contains a text labelled as a live button, a Guideline, a hero image, a
 * nested RelativeLayout row container and two texts. The inflate overloads pass the tree to bind.
 * bind resolves six children by id and throws naming the first missing one. Unlike the 16:9
 * binding, the row container here is a child found by id, while the root is exposed as the parent
 * layout field.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class LiveViewHolder31Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLive1;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imgHero;

    /**
     * Same object as the root, filled by casting rootView in bind.
     */
    @NonNull
    public final LinearLayout liveHolderParentLayout;

    /**
     * A child looked up by row_entry_container, not the root; its absence makes bind throw.
     */
    @NonNull
    public final RelativeLayout rowEntryContainer;

    @NonNull
    public final TextView txtListTitle;

    @NonNull
    public final TextView txtNoLive;

    private LiveViewHolder31Binding(@NonNull LinearLayout rootView, @NonNull TextView btnLive1,
            @NonNull Guideline guideline, @NonNull ImageView imgHero,
            @NonNull LinearLayout liveHolderParentLayout, @NonNull RelativeLayout rowEntryContainer,
            @NonNull TextView txtListTitle, @NonNull TextView txtNoLive) {
        this.rootView = rootView;
        this.btnLive1 = btnLive1;
        this.guideline = guideline;
        this.imgHero = imgHero;
        this.liveHolderParentLayout = liveHolderParentLayout;
        this.rowEntryContainer = rowEntryContainer;
        this.txtListTitle = txtListTitle;
        this.txtNoLive = txtNoLive;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveViewHolder31Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveViewHolder31Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so a parent only supplies layout params; addView below attaches it
        // and requires a non-null parent when asked to.
        View root = inflater.inflate(R.layout.live_view_holder_3_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveViewHolder31Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the first unresolved id. For example, a
        // layout without the guideline fails here naming guideline, even though a Guideline sets
        // no text or image.
        missingId: {
            id = R.id.btn_live1;
            TextView btnLive1 = ViewBindings.findChildViewById(rootView, id);
            if (btnLive1 == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.img_hero;
            ImageView imgHero = ViewBindings.findChildViewById(rootView, id);
            if (imgHero == null) {
                break missingId;
            }

            // The root cast happens midway: a non-LinearLayout root throws ClassCastException
            // here, after the first three lookups succeed.
            LinearLayout liveHolderParentLayout = (LinearLayout) rootView;

            id = R.id.row_entry_container;
            RelativeLayout rowEntryContainer = ViewBindings.findChildViewById(rootView, id);
            if (rowEntryContainer == null) {
                break missingId;
            }

            id = R.id.txt_list_title;
            TextView txtListTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtListTitle == null) {
                break missingId;
            }

            id = R.id.txt_no_live;
            TextView txtNoLive = ViewBindings.findChildViewById(rootView, id);
            if (txtNoLive == null) {
                break missingId;
            }

            return new LiveViewHolder31Binding((LinearLayout) rootView, btnLive1, guideline, imgHero,
                    liveHolderParentLayout, rowEntryContainer, txtListTitle, txtNoLive);
        }
        // Only a break reaches here; getResourceName supplies the missing view's name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
