/*
 * Stores recently submitted queries for search suggestions. The constructor registers the fixed
 * authority in query-only mode, and getAuthority exposes that same value so callers can build
 * matching content URIs.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Recent search suggestions
 */

public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public static final int MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES;

    private static final String AUTHORITY = "com.britbox.us.firetv.templates.page.search.SearchSuggestionsProvider";

    public SearchSuggestionsProvider() {
        setupSuggestions(getAuthority(), MODE);
    }

    public static String getAuthority() {
        return AUTHORITY;
    }

}
