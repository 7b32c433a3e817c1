/*
 * Binds the fragment_static_page layout: a RelativeLayout root holding a gradient view, two text
 * views, a ProgressBar and a CategoryRecyclerView. inflate creates the tree, optionally adds it to
 * a parent, and passes the root to bind. bind looks up the five children in alphabetical order of
 * ID name and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first one it could not find.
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
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;

/**
 * Instances come only from bind, and the final fields hold the same views for as long as the
 * binding exists.
 */
public final class FragmentStaticPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView pageEmptyPromptTxt;

  @NonNull
  public final TextView pageTitleTxt;

  @NonNull
  public final ProgressBar pbPageLoad;

  /**
   * Typed as the app's CategoryRecyclerView, so the lookup in bind requires the view under rv_list
   * to be that class.
   */
  @NonNull
  public final CategoryRecyclerView rvList;

  private FragmentStaticPageBinding(@NonNull RelativeLayout rootView, @NonNull View gradientView,
      @NonNull TextView pageEmptyPromptTxt, @NonNull TextView pageTitleTxt,
      @NonNull ProgressBar pbPageLoad, @NonNull CategoryRecyclerView rvList) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.pageEmptyPromptTxt = pageEmptyPromptTxt;
    this.pageTitleTxt = pageTitleTxt;
    this.pbPageLoad = pbPageLoad;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root, and attaching happens separately below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_static_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it on the first missing view; for example, if
    // pb_page_load and rv_list were both absent, the message would name pb_page_load, which is
    // checked first.
    missingId: {
      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.page_empty_prompt_txt;
      TextView pageEmptyPromptTxt = ViewBindings.findChildViewById(rootView, id);
      if (pageEmptyPromptTxt == null) {
        break missingId;
      }

      id = R.id.page_title_txt;
      TextView pageTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleTxt == null) {
        break missingId;
      }

      id = R.id.pb_page_load;
      ProgressBar pbPageLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbPageLoad == null) {
        break missingId;
      }

      id = R.id.rv_list;
      CategoryRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all five children were found, and the cast requires the layout root to
      // be a RelativeLayout.
      return new FragmentStaticPageBinding((RelativeLayout) rootView, gradientView,
          pageEmptyPromptTxt, pageTitleTxt, pbPageLoad, rvList);
    }
    // Turns the numeric ID into its package:id/entry name for the exception message, such as one
    // ending in :id/pb_page_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
