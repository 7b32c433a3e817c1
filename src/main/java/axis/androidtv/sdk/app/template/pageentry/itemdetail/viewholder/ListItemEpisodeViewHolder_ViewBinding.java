/*
 * Binds the six child views of an episode list item into the fields of a
 * ListItemEpisodeViewHolder, then clears them again on unbind. The constructor looks up each view
 * by resource id inside the source view, and ButterKnife throws if any view is missing or has the
 * wrong type. unbind nulls every field and may run only once per binding.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListItemEpisodeViewHolder_ViewBinding implements Unbinder {
    private ListItemEpisodeViewHolder target;

    public ListItemEpisodeViewHolder_ViewBinding(ListItemEpisodeViewHolder target, View source) {
        this.target = target;

        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imageContainer'", ImageContainer.class);
        target.txtEpisodeNumber = Utils.findRequiredViewAsType(source, R.id.txt_episode_number, "field 'txtEpisodeNumber'", TextView.class);
        target.txtEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.txt_episode_title, "field 'txtEpisodeTitle'", TextView.class);
        // The gradient is looked up without a type check, so any View with this id is accepted.
        target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
        target.pbWatchProgress = Utils.findRequiredViewAsType(source, R.id.pb_watch_progress, "field 'pbWatchProgress'", ProgressBar.class);
        target.txtBadge = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'txtBadge'", TextView.class);
    }

    @Override
    public void unbind() {
        ListItemEpisodeViewHolder target = this.target;
        // A second unbind on the same binding ends here with an exception instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, which marks this binding as spent for the check
        // above.
        this.target = null;

        target.imageContainer = null;
        target.txtEpisodeNumber = null;
        target.txtEpisodeTitle = null;
        target.gradientView = null;
        target.pbWatchProgress = null;
        target.txtBadge = null;
    }
}
