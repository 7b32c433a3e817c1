/*
 * Holds typed references to the views of the live_view_holder_16_9 layout, whose root is a
 * RelativeLayout. The layout contains a text labelled as a live button, a hero image, a list title
 * and a no-live text. The inflate overloads create the tree and pass it to bind. bind requires all
 * four children and throws naming the first missing one; the fifth field is the root itself.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class LiveViewHolder169Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnLive1;

    @NonNull
    public final ImageView imgHero;

    /**
     * The same object as the root; bind gets it by casting rootView, with no id lookup.
     */
    @NonNull
    public final RelativeLayout rowEntryContainer;

    @NonNull
    public final TextView txtListTitle;

    @NonNull
    public final TextView txtNoLive;

    private LiveViewHolder169Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnLive1,
            @NonNull ImageView imgHero, @NonNull RelativeLayout rowEntryContainer,
            @NonNull TextView txtListTitle, @NonNull TextView txtNoLive) {
        this.rootView = rootView;
        this.btnLive1 = btnLive1;
        this.imgHero = imgHero;
        this.rowEntryContainer = rowEntryContainer;
        this.txtListTitle = txtListTitle;
        this.txtNoLive = txtNoLive;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveViewHolder169Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveViewHolder169Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; the addView below attaches it on request and fails
        // if the parent is null.
        View root = inflater.inflate(R.layout.live_view_holder_16_9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveViewHolder169Binding bind(@NonNull View rootView) {
        int id;
        // id is written before each search, so after a break it names the first absent child; if
        // img_hero is missing, the title and no-live lookups are skipped.
        missingId: {
            id = R.id.btn_live1;
            TextView btnLive1 = ViewBindings.findChildViewById(rootView, id);
            if (btnLive1 == null) {
                break missingId;
            }

            id = R.id.img_hero;
            ImageView imgHero = ViewBindings.findChildViewById(rootView, id);
            if (imgHero == null) {
                break missingId;
            }

            // The cast comes after two lookups: a root of the wrong type still passes the first
            // two checks, then throws ClassCastException here before the last two are checked.
            RelativeLayout rowEntryContainer = (RelativeLayout) rootView;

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

            return new LiveViewHolder169Binding((RelativeLayout) rootView, btnLive1, imgHero,
                    rowEntryContainer, txtListTitle, txtNoLive);
        }
        // Reached only by a break; the stored id's resource name forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
