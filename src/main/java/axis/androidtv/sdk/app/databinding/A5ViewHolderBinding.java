/*
 * View binding for the a5_view_holder layout: a RelativeLayout root holding the nine child views
 * of the parental lock row, including its toggle area, texts, arrow image and holder. inflate
 * builds the tree and hands it to bind. bind looks up each of the nine children under the root in
 * a fixed order, which here is alphabetical by ID. It stops at the first child that is missing;
 * otherwise it returns a binding whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class A5ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView parentalLockArrowDownImg;

  @NonNull
  public final TextView parentalLockDescTxt;

  @NonNull
  public final TextView parentalLockHelp;

  @NonNull
  public final LinearLayout parentalLockHolder;

  @NonNull
  public final TextView parentalLockMessageTxt;

  @NonNull
  public final TextView parentalLockPgTxt;

  @NonNull
  public final TextView parentalLockToggle;

  @NonNull
  public final RelativeLayout parentalLockToggleLayout;

  @NonNull
  public final TextView txtRowTitle;

  private A5ViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView parentalLockArrowDownImg, @NonNull TextView parentalLockDescTxt,
      @NonNull TextView parentalLockHelp, @NonNull LinearLayout parentalLockHolder,
      @NonNull TextView parentalLockMessageTxt, @NonNull TextView parentalLockPgTxt,
      @NonNull TextView parentalLockToggle, @NonNull RelativeLayout parentalLockToggleLayout,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.parentalLockArrowDownImg = parentalLockArrowDownImg;
    this.parentalLockDescTxt = parentalLockDescTxt;
    this.parentalLockHelp = parentalLockHelp;
    this.parentalLockHolder = parentalLockHolder;
    this.parentalLockMessageTxt = parentalLockMessageTxt;
    this.parentalLockPgTxt = parentalLockPgTxt;
    this.parentalLockToggle = parentalLockToggle;
    this.parentalLockToggleLayout = parentalLockToggleLayout;
    this.txtRowTitle = txtRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A5ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A5ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, which bind needs; it is
    // then added to parent by hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a5_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A5ViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves the failing ID in place. For
    // example, with parental_lock_holder missing, the first three lookups succeed, the block exits
    // at the fourth, and the exception names parental_lock_holder.
    missingId: {
      // Lookups search the views beneath rootView, so the root itself is never matched by any of
      // these IDs.
      id = R.id.parental_lock_arrow_down_img;
      ImageView parentalLockArrowDownImg = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockArrowDownImg == null) {
        break missingId;
      }

      id = R.id.parental_lock_desc_txt;
      TextView parentalLockDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockDescTxt == null) {
        break missingId;
      }

      id = R.id.parental_lock_help;
      TextView parentalLockHelp = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockHelp == null) {
        break missingId;
      }

      id = R.id.parental_lock_holder;
      LinearLayout parentalLockHolder = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockHolder == null) {
        break missingId;
      }

      id = R.id.parental_lock_message_txt;
      TextView parentalLockMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockMessageTxt == null) {
        break missingId;
      }

      id = R.id.parental_lock_pg_txt;
      TextView parentalLockPgTxt = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockPgTxt == null) {
        break missingId;
      }

      id = R.id.parental_lock_toggle;
      // The lookup result is assigned to a TextView, so a view with this ID that is not a TextView
      // or subclass fails with ClassCastException rather than being treated as missing.
      TextView parentalLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockToggle == null) {
        break missingId;
      }

      id = R.id.parental_lock_toggle_layout;
      RelativeLayout parentalLockToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentalLockToggleLayout == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRowTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all nine lookups. A root of another
      // type therefore fails only once every child has been found.
      return new A5ViewHolderBinding((RelativeLayout) rootView, parentalLockArrowDownImg,
          parentalLockDescTxt, parentalLockHelp, parentalLockHolder, parentalLockMessageTxt,
          parentalLockPgTxt, parentalLockToggle, parentalLockToggleLayout, txtRowTitle);
    }
    // getResourceName converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
