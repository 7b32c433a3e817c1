/*
 * Looks up ProfileFragment's four @BindView views in the inflated layout and clears them again
 * later. The constructor assigns each field with findRequiredViewAsType, which fails, naming the
 * quoted field, if the id is missing or has another type. unbind then nulls those fields and the
 * stored target.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.load_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.listProfileLayout = Utils.findRequiredViewAsType(source, R.id.profile_list_container, "field 'listProfileLayout'", LinearLayout.class);
        target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_list_title, "field 'profileTitle'", TextView.class);
        target.profileList = Utils.findRequiredViewAsType(source, R.id.profile_list_view_horizontal, "field 'profileList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws here, so every bind in ProfileFragment must be matched by exactly
        // one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.listProfileLayout = null;
        target.profileTitle = null;
        target.profileList = null;
    }
}
