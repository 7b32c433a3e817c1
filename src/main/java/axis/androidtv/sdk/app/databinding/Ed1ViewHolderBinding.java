/*
 * Wraps a layout whose root is a CustomLinerLayout containing a RelativeLayout, an ImageView, a
 * LinearLayout and three TextViews, and exposes them as typed fields. Both inflate overloads
 * inflate the layout and delegate to bind. bind walks the required children in a fixed order,
 * taking the root by cast, and builds the binding only when every one is present. Otherwise it
 * throws naming the first id that was not found.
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
import axis.androidtv.sdk.app.ui.widget.CustomLinerLayout;

/**
 * Data binds ed1_view_holder.xml
 */
public final class Ed1ViewHolderBinding implements ViewBinding {
  @NonNull
  private final CustomLinerLayout rootView;

  @NonNull
  public final RelativeLayout ed1FocusIndicator;

  @NonNull
  public final ImageView imgHero;

  /**
   * Same object as rootView; bind fills it by casting the root because child lookups do not match
   * the root itself.
   */
  @NonNull
  public final CustomLinerLayout rowEntryContainer;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtListCustomTagLine;

  @NonNull
  public final TextView txtListTitle;

  private Ed1ViewHolderBinding(@NonNull CustomLinerLayout rootView,
      @NonNull RelativeLayout ed1FocusIndicator, @NonNull ImageView imgHero,
      @NonNull CustomLinerLayout rowEntryContainer, @NonNull LinearLayout rowLayout,
      @NonNull TextView txtCaption, @NonNull TextView txtListCustomTagLine,
      @NonNull TextView txtListTitle) {
    this.rootView = rootView;
    this.ed1FocusIndicator = ed1FocusIndicator;
    this.imgHero = imgHero;
    this.rowEntryContainer = rowEntryContainer;
    this.rowLayout = rowLayout;
    this.txtCaption = txtCaption;
    this.txtListCustomTagLine = txtListCustomTagLine;
    this.txtListTitle = txtListTitle;
  }

  @Override
  @NonNull
  public CustomLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ed1ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ed1ViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching happens below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ed1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ed1ViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // id is updated before each search so that, after a break, the throw below names the view that
    // failed. With ed1_focus_indicator present but img_hero missing, for example, id still holds
    // img_hero when control leaves the block. A child found with the wrong type throws
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.ed1_focus_indicator;
      RelativeLayout ed1FocusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ed1FocusIndicator == null) {
        break missingId;
      }

      id = R.id.img_hero;
      ImageView imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      // Taken from the cast root between the img_hero and row_layout checks. A root of another
      // type throws ClassCastException only after those first two lookups have passed.
      CustomLinerLayout rowEntryContainer = (CustomLinerLayout) rootView;

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.txt_caption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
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

      return new Ed1ViewHolderBinding((CustomLinerLayout) rootView, ed1FocusIndicator, imgHero,
          rowEntryContainer, rowLayout, txtCaption, txtListCustomTagLine, txtListTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
