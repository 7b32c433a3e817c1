/*
 * Binds the eight view fields of CsViewHolder by looking up each resource id in the source view
 * and checking its type. unbind clears the same eight fields and drops the holder reference. The
 * constructor must run before unbind, and unbind may be called only once. After unbind the fields
 * are null, so no code may touch them.
 */
package axis.androidtv.sdk.app.template.pageentry.continuous.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CsOptionsRelativeLayout;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CsViewHolder_ViewBinding implements Unbinder {
  private CsViewHolder target;

  public CsViewHolder_ViewBinding(CsViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here, naming the
    // field in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_list_load, "field 'progressBar'", ProgressBar.class);
    target.viewDescription = Utils.findRequiredViewAsType(source, R.id.btn_view_description, "field 'viewDescription'", TextView.class);
    target.sortOption = Utils.findRequiredViewAsType(source, R.id.sort_option, "field 'sortOption'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.txt_no_result, "field 'noResult'", TextView.class);
    target.imgSort = Utils.findRequiredView(source, R.id.sort_img, "field 'imgSort'");
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_options_layout, "field 'sortLayout'", RelativeLayout.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'optionsLayout'", CsOptionsRelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view_horizontal, "field 'listView'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    CsViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewDescription = null;
    target.sortOption = null;
    target.noResult = null;
    target.imgSort = null;
    target.sortLayout = null;
    target.optionsLayout = null;
    target.listView = null;
  }
}
