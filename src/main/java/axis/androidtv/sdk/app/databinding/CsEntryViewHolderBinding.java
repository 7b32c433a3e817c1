/*
 * Binds the cs_entry_view_holder layout: a RelativeLayout root holding a description button, a
 * horizontal CustomRecycleView, a CsOptionsRelativeLayout, a load ProgressBar, the sort image,
 * text and layout, and a no-result text. inflate builds the tree and hands its root to bind. bind
 * finds each child by ID in a fixed order and stores all of them in final fields, set once by the
 * private constructor. The first child not found stops bind with a NullPointerException naming its
 * resource ID.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CsOptionsRelativeLayout;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;

public final class CsEntryViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnViewDescription;

  /**
   * Same object as the root, because bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout csEntryContainer;

  @NonNull
  public final CustomRecycleView listViewHorizontal;

  @NonNull
  public final CsOptionsRelativeLayout optionsLayout;

  @NonNull
  public final ProgressBar pbListLoad;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sortImg;

  @NonNull
  public final TextView sortOption;

  @NonNull
  public final RelativeLayout sortOptionsLayout;

  @NonNull
  public final TextView txtNoResult;

  private CsEntryViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnViewDescription, @NonNull RelativeLayout csEntryContainer,
      @NonNull CustomRecycleView listViewHorizontal,
      @NonNull CsOptionsRelativeLayout optionsLayout, @NonNull ProgressBar pbListLoad,
      @NonNull View sortImg, @NonNull TextView sortOption, @NonNull RelativeLayout sortOptionsLayout,
      @NonNull TextView txtNoResult) {
    this.rootView = rootView;
    this.btnViewDescription = btnViewDescription;
    this.csEntryContainer = csEntryContainer;
    this.listViewHorizontal = listViewHorizontal;
    this.optionsLayout = optionsLayout;
    this.pbListLoad = pbListLoad;
    this.sortImg = sortImg;
    this.sortOption = sortOption;
    this.sortOptionsLayout = sortOptionsLayout;
    this.txtNoResult = txtNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsEntryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so parent only provides layout params. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cs_entry_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsEntryViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. For example, if btn_view_description and list_view_horizontal
    // exist but options_layout does not, id is set to R.id.options_layout and the remaining five
    // lookups never run.
    missingId: {
      TextView btnViewDescription = ViewBindings.findChildViewById(rootView, R.id.btn_view_description);
      if (btnViewDescription == null) {
        id = R.id.btn_view_description;
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException before
      // any later lookups run.
      RelativeLayout csEntryContainer = (RelativeLayout) rootView;

      CustomRecycleView listViewHorizontal = ViewBindings.findChildViewById(rootView, R.id.list_view_horizontal);
      if (listViewHorizontal == null) {
        id = R.id.list_view_horizontal;
        break missingId;
      }

      CsOptionsRelativeLayout optionsLayout = ViewBindings.findChildViewById(rootView, R.id.options_layout);
      if (optionsLayout == null) {
        id = R.id.options_layout;
        break missingId;
      }

      ProgressBar pbListLoad = ViewBindings.findChildViewById(rootView, R.id.pb_list_load);
      if (pbListLoad == null) {
        id = R.id.pb_list_load;
        break missingId;
      }

      View sortImg = ViewBindings.findChildViewById(rootView, R.id.sort_img);
      if (sortImg == null) {
        id = R.id.sort_img;
        break missingId;
      }

      TextView sortOption = ViewBindings.findChildViewById(rootView, R.id.sort_option);
      if (sortOption == null) {
        id = R.id.sort_option;
        break missingId;
      }

      RelativeLayout sortOptionsLayout = ViewBindings.findChildViewById(rootView, R.id.sort_options_layout);
      if (sortOptionsLayout == null) {
        id = R.id.sort_options_layout;
        break missingId;
      }

      TextView txtNoResult = ViewBindings.findChildViewById(rootView, R.id.txt_no_result);
      if (txtNoResult == null) {
        id = R.id.txt_no_result;
        break missingId;
      }

      // Reached only once all eight lookups have returned non-null.
      return new CsEntryViewHolderBinding((RelativeLayout) rootView, btnViewDescription,
          csEntryContainer, listViewHorizontal, optionsLayout, pbListLoad, sortImg, sortOption,
          sortOptionsLayout, txtNoResult);
    }
    // Converts the recorded int ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
