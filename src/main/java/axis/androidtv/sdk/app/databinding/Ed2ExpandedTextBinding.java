/*
 * Wraps a layout whose root is a RelativeLayout containing a ScrollView and a
 * CustomMarkdownViewSupport, and exposes both as typed fields. Unlike the sibling bindings, no
 * field refers to the root itself, so getRoot is the only way to reach it. inflate builds the view
 * tree and passes it to bind, which returns an instance or throws for the first missing child.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomMarkdownViewSupport;

/**
 * Data binds ed2_expanded_text.xml
 */
public final class Ed2ExpandedTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollviewExpandedDescription;

  @NonNull
  public final CustomMarkdownViewSupport txtMarkdownView;

  private Ed2ExpandedTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollviewExpandedDescription,
      @NonNull CustomMarkdownViewSupport txtMarkdownView) {
    this.rootView = rootView;
    this.scrollviewExpandedDescription = scrollviewExpandedDescription;
    this.txtMarkdownView = txtMarkdownView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed2ExpandedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed2ExpandedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ed2_expanded_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed2ExpandedTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // The two lookups run in order, each setting id first. If both children are absent, the
    // exception names scrollview_expanded_description because the first failure breaks out at
    // once.
    missingId: {
      id = R.id.scrollview_expanded_description;
      ScrollView scrollviewExpandedDescription = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewExpandedDescription == null) {
        break missingId;
      }

      id = R.id.txt_markdown_view;
      CustomMarkdownViewSupport txtMarkdownView = ViewBindings.findChildViewById(rootView, id);
      if (txtMarkdownView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-id exception.
      return new Ed2ExpandedTextBinding((RelativeLayout) rootView, scrollviewExpandedDescription,
          txtMarkdownView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
