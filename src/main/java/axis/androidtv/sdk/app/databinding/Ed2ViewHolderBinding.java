/*
 * Wraps a layout whose root is a LinearLayout holding an ImageView, a CustomMarkdownViewSupport, a
 * RelativeLayout, another LinearLayout and three TextViews, and exposes each through a typed final
 * field. The inflate overloads inflate the layout, optionally attach it, and pass the root to
 * bind. bind resolves seven children by id and takes one field from the root by cast. It returns a
 * binding only when every child was found, so every public field is non-null.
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
import axis.androidtv.sdk.app.ui.widget.CustomMarkdownViewSupport;

/**
 * Data binds ed2_view_holder.xml
 */
public final class Ed2ViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ed2BottomLine;

  @NonNull
  public final CustomMarkdownViewSupport markdownView;

  @NonNull
  public final RelativeLayout markdownViewLayout;

  /**
   * Holds the same LinearLayout as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout rowEntryContainer;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView synopsisMore;

  @NonNull
  public final TextView txtListCustomTagLine;

  @NonNull
  public final TextView txtListTitle;

  private Ed2ViewHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ed2BottomLine,
      @NonNull CustomMarkdownViewSupport markdownView,
      @NonNull RelativeLayout markdownViewLayout, @NonNull LinearLayout rowEntryContainer,
      @NonNull LinearLayout rowLayout, @NonNull TextView synopsisMore,
      @NonNull TextView txtListCustomTagLine, @NonNull TextView txtListTitle) {
    this.rootView = rootView;
    this.ed2BottomLine = ed2BottomLine;
    this.markdownView = markdownView;
    this.markdownViewLayout = markdownViewLayout;
    this.rowEntryContainer = rowEntryContainer;
    this.rowLayout = rowLayout;
    this.synopsisMore = synopsisMore;
    this.txtListCustomTagLine = txtListCustomTagLine;
    this.txtListTitle = txtListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed2ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed2ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the addView below does the attaching. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ed2_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed2ViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Seven lookups run in declaration order, each setting id before searching. A null result
    // breaks out with id still naming that view, so with only synopsis_more missing, the message
    // names synopsis_more. A view found under an id but of a different type fails with
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.ed2_bottom_line;
      ImageView ed2BottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ed2BottomLine == null) {
        break missingId;
      }

      id = R.id.markdown_view;
      CustomMarkdownViewSupport markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.markdown_view_layout;
      RelativeLayout markdownViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (markdownViewLayout == null) {
        break missingId;
      }

      // No lookup is made for this field. The cast assumes the root is a LinearLayout and throws
      // ClassCastException, after the first three lookups, if it is not.
      LinearLayout rowEntryContainer = (LinearLayout) rootView;

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.synopsis_more;
      TextView synopsisMore = ViewBindings.findChildViewById(rootView, id);
      if (synopsisMore == null) {
        break missingId;
      }

      id = R.id.txt_list_custom_tag_line;
      TextView txtListCustomTagLine = ViewBindings.findChildViewById(rootView, id);
      if (txtListCustomTagLine == null) {
        break missingId;
      }

      id = R.id.txt_list_title;
      TextView txtListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtListTitle == null) {
        break missingId;
      }

      return new Ed2ViewHolderBinding((LinearLayout) rootView, ed2BottomLine, markdownView,
          markdownViewLayout, rowEntryContainer, rowLayout, synopsisMore, txtListCustomTagLine,
          txtListTitle);
    }
    // Runs only after a break. getResourceName converts the id into its full resource name for the
    // message and throws its own exception if the id is unknown.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
