/*
 * Wraps a layout whose root is a RelativeLayout holding two TextViews, a ScrollView and a
 * CustomMarkdownView, and exposes each through a typed field. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and hand the result to bind. bind checks four children
 * by id and casts the root for one more field. It either returns a complete binding or throws with
 * the name of the first id it could not resolve.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomMarkdownView;

/**
 * Data binds ed3_view_holder.xml
 */
public final class Ed3ViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView focusHolder;

  /**
   * Same object as rootView; bind obtains it from the cast root because the lookups only search
   * its descendants.
   */
  @NonNull
  public final RelativeLayout rowEntryContainer;

  @NonNull
  public final ScrollView scrollviewExpandedDescription;

  @NonNull
  public final TextView txtListTitle;

  @NonNull
  public final CustomMarkdownView txtMarkdownView;

  private Ed3ViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView focusHolder,
      @NonNull RelativeLayout rowEntryContainer, @NonNull ScrollView scrollviewExpandedDescription,
      @NonNull TextView txtListTitle, @NonNull CustomMarkdownView txtMarkdownView) {
    this.rootView = rootView;
    this.focusHolder = focusHolder;
    this.rowEntryContainer = rowEntryContainer;
    this.scrollviewExpandedDescription = scrollviewExpandedDescription;
    this.txtListTitle = txtListTitle;
    this.txtMarkdownView = txtMarkdownView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed3ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed3ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the check below, not by the inflater. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ed3_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed3ViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // id is set before each of the four searches, so a break leaves it on the missing view. The
    // markdown child must be a CustomMarkdownView; a view of another type under txt_markdown_view
    // throws ClassCastException at its assignment rather than reaching the throw below.
    missingId: {
      id = R.id.focus_holder;
      TextView focusHolder = ViewBindings.findChildViewById(rootView, id);
      if (focusHolder == null) {
        break missingId;
      }

      // Taken from the cast root after focus_holder is found. A root that is not a RelativeLayout
      // throws ClassCastException at this point.
      RelativeLayout rowEntryContainer = (RelativeLayout) rootView;

      id = R.id.scrollview_expanded_description;
      ScrollView scrollviewExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewExpandedDescription == null) {
        break missingId;
      }

      id = R.id.txt_list_title;
      TextView txtListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtListTitle == null) {
        break missingId;
      }

      id = R.id.txt_markdown_view;
      CustomMarkdownView txtMarkdownView = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkdownView == null) {
        break missingId;
      }

      return new Ed3ViewHolderBinding((RelativeLayout) rootView, focusHolder, rowEntryContainer,
          scrollviewExpandedDescription, txtListTitle, txtMarkdownView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
