/*
 * Looks up the search screen's views inside an inflated layout and stores them, typed, in the
 * matching SearchFragment fields, then releases them again. The constructor fills twelve fields
 * from the source view, and unbind sets the same twelve fields back to null. Construction must
 * come first, and unbind may run only once per instance, because a second call finds no target and
 * throws.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import axis.androidtv.sdk.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; set to null by unbind, which marks the binding as cleared.
     */
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Each lookup is required: if source has no view with this id, or it is not of the stated
        // class, the call throws instead of leaving the field null. The quoted text names the
        // field in that error message.
        target.searchRootView = Utils.findRequiredViewAsType(source, R.id.search_root_view, "field 'searchRootView'", SearchRootView.class);
        target.svMainLayout = Utils.findRequiredViewAsType(source, R.id.sv_main_layout, "field 'svMainLayout'", RelativeLayout.class);
        target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", SearchView.class);
        // Field names and ids do not always match (rvList is rv_search_results, progressBar is
        // rv_search_load), so search by id when changing the layout.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_search_results, "field 'rvList'", RecyclerView.class);
        target.searchNoResultsLayout = Utils.findRequiredViewAsType(source, R.id.search_no_results_layout, "field 'searchNoResultsLayout'", RelativeLayout.class);
        target.suggestionsLayout = Utils.findRequiredViewAsType(source, R.id.suggestions_layout, "field 'suggestionsLayout'", RelativeLayout.class);
        target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
        target.clearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'clearSearchHistory'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.rv_search_load, "field 'progressBar'", ProgressBar.class);
        target.voiceSearch = Utils.findRequiredViewAsType(source, R.id.search_voice_btn, "field 'voiceSearch'", ImageButton.class);
        target.focusHolderRight = Utils.findRequiredViewAsType(source, R.id.search_focus_holder_right, "field 'focusHolderRight'", TextView.class);
        target.focusHolderLeft = Utils.findRequiredViewAsType(source, R.id.search_focus_holder_left, "field 'focusHolderLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the fragment fields; a repeated
        // unbind then sees null and fails loudly instead of passing silently.
        SearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each bound field drops the fragment's references to a view hierarchy that may
        // be destroyed while the fragment lives on. Any field bound in the constructor must also
        // be cleared here, or its view stays reachable.
        target.searchRootView = null;
        target.svMainLayout = null;
        target.svMain = null;
        target.rvList = null;
        target.searchNoResultsLayout = null;
        target.suggestionsLayout = null;
        target.rvSuggestions = null;
        target.clearSearchHistory = null;
        target.progressBar = null;
        target.voiceSearch = null;
        target.focusHolderRight = null;
        target.focusHolderLeft = null;
    }
}
