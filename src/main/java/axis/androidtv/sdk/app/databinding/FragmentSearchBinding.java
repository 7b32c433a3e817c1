/*
 * Holds typed references to the views of the fragment_search layout, whose root is the app's
 * SearchRootView. The children are a SearchView with its surrounding layout, a search icon and a
 * voice button, a result list with its loading bar, a gradient view and two focus-holder
 * TextViews. inflate builds the tree and passes it to bind, or bind wraps a tree built elsewhere.
 * bind looks up ten children in field order and throws, naming the first one that is absent. The
 * root is exposed twice, through getRoot and through the searchRootView field, and both point at
 * the same object.
 */
package axis.androidtv.sdk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.search.SearchRootView;
import axis.androidtv.sdk.app.template.pageentry.search.widget.SearchResultRecyclerView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Same object as searchRootView; this copy backs getRoot.
   */
  @NonNull
  private final SearchRootView rootView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final RelativeLayout resultMainLayout;

  @NonNull
  public final ProgressBar rvSearchLoad;

  @NonNull
  public final SearchResultRecyclerView rvSearchResults;

  @NonNull
  public final TextView searchFocusHolderLeft;

  @NonNull
  public final TextView searchFocusHolderRight;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Unlike every other field, this one is not looked up; it is the root itself.
   */
  @NonNull
  public final SearchRootView searchRootView;

  @NonNull
  public final ImageButton searchVoiceBtn;

  @NonNull
  public final SearchView svMain;

  @NonNull
  public final RelativeLayout svMainLayout;

  private FragmentSearchBinding(@NonNull SearchRootView rootView, @NonNull View gradientView,
      @NonNull RelativeLayout resultMainLayout, @NonNull ProgressBar rvSearchLoad,
      @NonNull SearchResultRecyclerView rvSearchResults, @NonNull TextView searchFocusHolderLeft,
      @NonNull TextView searchFocusHolderRight, @NonNull ImageView searchIcon,
      @NonNull SearchRootView searchRootView, @NonNull ImageButton searchVoiceBtn,
      @NonNull SearchView svMain, @NonNull RelativeLayout svMainLayout) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.resultMainLayout = resultMainLayout;
    this.rvSearchLoad = rvSearchLoad;
    this.rvSearchResults = rvSearchResults;
    this.searchFocusHolderLeft = searchFocusHolderLeft;
    this.searchFocusHolderRight = searchFocusHolderRight;
    this.searchIcon = searchIcon;
    this.searchRootView = searchRootView;
    this.searchVoiceBtn = searchVoiceBtn;
    this.svMain = svMain;
    this.svMainLayout = svMainLayout;
  }

  @Override
  @NonNull
  public SearchRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching is done by addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block routes every failed lookup to the throw after it. id is set before each
    // search, so it names the view that failed.
    missingId: {
      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.result_main_layout;
      RelativeLayout resultMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultMainLayout == null) {
        break missingId;
      }

      id = R.id.rv_search_load;
      ProgressBar rvSearchLoad = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchLoad == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      // The found view must be a SearchResultRecyclerView. A plain RecyclerView with this ID makes
      // the assignment throw ClassCastException.
      SearchResultRecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.search_focus_holder_left;
      TextView searchFocusHolderLeft = ViewBindings.findChildViewById(rootView, id);
      if (searchFocusHolderLeft == null) {
        break missingId;
      }

      id = R.id.search_focus_holder_right;
      TextView searchFocusHolderRight = ViewBindings.findChildViewById(rootView, id);
      if (searchFocusHolderRight == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root ID is not searched for, because findChildViewById looks only beneath rootView.
      // The root is cast instead, so a root that is not a SearchRootView throws ClassCastException
      // here, before search_voice_btn is checked.
      SearchRootView searchRootView = (SearchRootView) rootView;

      id = R.id.search_voice_btn;
      ImageButton searchVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceBtn == null) {
        break missingId;
      }

      id = R.id.sv_main;
      // This is the AndroidX AppCompat SearchView, so a framework android.widget.SearchView with
      // this ID would fail the assignment.
      SearchView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.sv_main_layout;
      RelativeLayout svMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (svMainLayout == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once as searchRootView.
      return new FragmentSearchBinding((SearchRootView) rootView, gradientView, resultMainLayout,
          rvSearchLoad, rvSearchResults, searchFocusHolderLeft, searchFocusHolderRight, searchIcon,
          searchRootView, searchVoiceBtn, svMain, svMainLayout);
    }
    // Reached only after a break. The failing ID's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
