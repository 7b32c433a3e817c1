/*
 * Binds the custom_dialog_fragment_layout layout: a LinearLayout root containing the menu_layout
 * LinearLayout and two TextViews, sub_category_text and sub_category_title. inflate builds the
 * tree and optionally attaches it. bind then resolves the three children by ID and stores them in
 * final fields. The first one missing ends bind with a NullPointerException naming its ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;

public final class CustomDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView subCategoryText;

  @NonNull
  public final TextView subCategoryTitle;

  private CustomDialogFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuLayout, @NonNull TextView subCategoryText,
      @NonNull TextView subCategoryTitle) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.subCategoryText = subCategoryText;
    this.subCategoryTitle = subCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; the addView call below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If menu_layout is present but sub_category_text is missing, id
    // becomes R.id.sub_category_text and sub_category_title is never looked up.
    missingId: {
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, R.id.menu_layout);
      if (menuLayout == null) {
        id = R.id.menu_layout;
        break missingId;
      }

      TextView subCategoryText = ViewBindings.findChildViewById(rootView, R.id.sub_category_text);
      if (subCategoryText == null) {
        id = R.id.sub_category_text;
        break missingId;
      }

      TextView subCategoryTitle = ViewBindings.findChildViewById(rootView, R.id.sub_category_title);
      if (subCategoryTitle == null) {
        id = R.id.sub_category_title;
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new CustomDialogFragmentLayoutBinding((LinearLayout) rootView, menuLayout,
          subCategoryText, subCategoryTitle);
    }
    // Reached only through a break, with id holding the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
