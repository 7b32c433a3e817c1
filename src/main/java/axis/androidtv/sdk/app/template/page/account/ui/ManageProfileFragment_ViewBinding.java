/*
 * Looks up the fragment's eight annotated views by id in the given root view and assigns them to
 * its fields. unbind sets every one of those fields back to null. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout must
 * contain all eight ids. Once unbound, the fragment's listeners see null views.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ManageProfileFragment_ViewBinding implements Unbinder {
  private ManageProfileFragment target;

  public ManageProfileFragment_ViewBinding(ManageProfileFragment target, View source) {
    this.target = target;

    target.fragmentTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_title, "field 'fragmentTitleView'", TextView.class);
    target.profileStandardLayout = Utils.findRequiredViewAsType(source, R.id.profile_standard_style, "field 'profileStandardLayout'", LinearLayout.class);
    target.profileKidsLayout = Utils.findRequiredViewAsType(source, R.id.profile_kids_style, "field 'profileKidsLayout'", LinearLayout.class);
    target.profileRestrictedLayout = Utils.findRequiredViewAsType(source, R.id.profile_restricted_style, "field 'profileRestrictedLayout'", LinearLayout.class);
    target.profileNameView = Utils.findRequiredViewAsType(source, R.id.txt_profile_name, "field 'profileNameView'", EditText.class);
    target.buttonOKView = Utils.findRequiredViewAsType(source, R.id.edit_profile_save_change_btn, "field 'buttonOKView'", TextView.class);
    target.buttonCancelView = Utils.findRequiredViewAsType(source, R.id.edit_profile_cancel_btn, "field 'buttonCancelView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pg_profile_update, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ManageProfileFragment target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTitleView = null;
    target.profileStandardLayout = null;
    target.profileKidsLayout = null;
    target.profileRestrictedLayout = null;
    target.profileNameView = null;
    target.buttonOKView = null;
    target.buttonCancelView = null;
    target.progressBar = null;
  }
}
