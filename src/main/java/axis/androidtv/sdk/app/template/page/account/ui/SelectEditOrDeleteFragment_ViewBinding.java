/*
 * Finds SelectEditOrDeleteFragment's four @BindView views in the inflated layout by id and type,
 * and clears them on unbind. findRequiredViewAsType fails, naming the quoted field, if a view is
 * missing or has the wrong type.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectEditOrDeleteFragment_ViewBinding implements Unbinder {
    private SelectEditOrDeleteFragment target;

    public SelectEditOrDeleteFragment_ViewBinding(SelectEditOrDeleteFragment target, View source) {
        this.target = target;

        target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profile_full_name_title, "field 'profileNameTextView'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_confirm_btn, "field 'confirmButton'", TextView.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.edit_profile_delete_btn, "field 'deleteButton'", TextView.class);
        target.pgProfileDelete = Utils.findRequiredViewAsType(source, R.id.pg_profile_delete, "field 'pgProfileDelete'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SelectEditOrDeleteFragment target = this.target;
        // Unbinding twice throws. The fragment calls unbind once, from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileNameTextView = null;
        target.confirmButton = null;
        target.deleteButton = null;
        target.pgProfileDelete = null;
    }
}
