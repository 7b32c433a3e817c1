/*
 * Connects the five view fields of EnterPasswordFragment to the views with matching IDs under a
 * root view, and clears them again. The constructor looks up each ID through
 * Utils.findRequiredViewAsType, which throws if the view is missing or has the wrong type and
 * names the field in its message. unbind nulls the target's fields and can succeed only once.
 */
package axis.androidtv.sdk.app.template.pageentry.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EnterPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private EnterPasswordFragment target;

  public EnterPasswordFragment_ViewBinding(EnterPasswordFragment target, View source) {
    this.target = target;

    target.enterPasswordText = Utils.findRequiredViewAsType(source, R.id.enter_password_text, "field 'enterPasswordText'", EditText.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.enter_password_error_message, "field 'errorMsg'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.enter_password_confirm_btn, "field 'confirmBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.enter_password_cancel_btn, "field 'cancelBtn'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EnterPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call fails the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.enterPasswordText = null;
    target.errorMsg = null;
    target.confirmBtn = null;
    target.cancelBtn = null;
    target.progressBar = null;
  }
}
