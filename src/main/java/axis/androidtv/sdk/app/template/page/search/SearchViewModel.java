/*
 * Supplies the search screen's data: it turns search-box text events into search requests, loads
 * recent queries, and builds the voice search intent. updateSearch rate-limits text events and
 * runs each through validateSearchQuery, which publishes query validity and any submitted query to
 * save on relays. It then starts a fresh request for each valid query, dropping older ones.
 * setupCursorLoader must run before getRecentSearchCursorLoader returns non-null; its callbacks
 * copy up to five recent queries into a MatrixCursor and publish it. onSearchSuccess fills page
 * entries from results and publishes whether any came back.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import axis.android.sdk.client.search.SearchActions;
import axis.android.sdk.client.search.SearchParams;
import axis.android.sdk.common.objects.Optional;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.SearchResults;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;

import com.jakewharton.rxbinding2.support.v7.widget.SearchViewQueryTextEvent;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class SearchViewModel {

    /**
     * Used both as the provider projection and as the columns of the copied cursor, so the
     * suggestions adapter finds SUGGEST_COLUMN_TEXT_1 in either.
     */
    private static final String[] COLUMNS = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1};
    /**
     * Suggestion query path under SearchSuggestionsProvider's authority, where
     * SearchRecentSuggestionsProvider answers with stored recent queries.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + SearchSuggestionsProvider.getAuthority() + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
    private static final String[] selectionArgs = new String[]{""};

    static final int LOADER_ID = 1;

    /**
     * Both windows are in milliseconds and run back to back in updateSearch, one after the other.
     */
    private static final int TIME_THROTTLE_LAST = 100;
    private static final int TIME_DEBOUNCE = 100;
    /**
     * Applied twice: as the provider's limit query parameter and as the bound of the row-copy loop
     * in onLoadFinished.
     */
    private static final int MAX_SEARCH_SUGGESTIONS = 5;
    private static final int SEARCH_RESULTS_MAX = 20;
    private static final String ARG_VOICE_RECOGNISER= "Voice Search";

    /**
     * Mirrors the last value sent on searchQueryValidity; onSearchSuccess reads it to decide
     * whether to publish result availability.
     */
    private boolean isSearchQueryValid;
    private boolean isSearchResultsAvailable;

    private SearchActions searchActions;
    private LoaderManager.LoaderCallbacks<Cursor> recentSearchCursorLoader;

    private final PublishRelay<String> saveRecentSearch = PublishRelay.create();
    private final PublishRelay<Boolean> searchResultsAvailability = PublishRelay.create();
    private final PublishRelay<Boolean> searchQueryValidity = PublishRelay.create();
    private final PublishRelay<Optional<MatrixCursor>> recentSearchCursorUpdated = PublishRelay.create();

    public SearchViewModel(SearchActions searchActions) {
        this.searchActions = searchActions;
    }

    public Observable<SearchResults> getSearchResults(String query) {
        return searchActions.getSearchResults(getSearchParams(query));
    }

    /**
     * Example: typing "a", "ab", "abc" within one 100 ms window emits only "abc" from
     * throttleLast, and debounce then waits for 100 ms of quiet before passing it on. LATEST
     * backpressure keeps just the newest event if later stages lag. switchMap disposes a pending
     * request when a newer query arrives, so only the latest results reach subscribers. A failing
     * request becomes empty and the stream keeps running; an upstream error ends the stream
     * without an error.
     */
    public Observable<SearchResults> updateSearch(Observable<SearchViewQueryTextEvent> queryTextObservable) {
        return queryTextObservable
                .toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(TIME_THROTTLE_LAST, TimeUnit.MILLISECONDS)
                .debounce(TIME_DEBOUNCE, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::validateSearchQuery)
                .toObservable()
                .switchMap(event -> getSearchResults(event.queryText().toString())
                        .onErrorResumeNext(Observable.<SearchResults>empty()))
                .onErrorResumeNext(Observable.empty());
    }

    public SearchParams getSearchParams(String query) {
        // Asks for grouped results, at most SEARCH_RESULTS_MAX (20) items.
        SearchParams params = new SearchParams(query);
        params.setGroup(true);
        params.setMaxResults(SEARCH_RESULTS_MAX);
        return params;
    }

    public void setupCursorLoader(Context context) {
        recentSearchCursorLoader = new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Only LOADER_ID is served; any other id returns null, so no loader is created for
                // it.
                if (LOADER_ID == id) {
                    Uri uriQuery = CONTENT_URI.buildUpon()
                            .appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(MAX_SEARCH_SUGGESTIONS))
                            .build();

                    return new CursorLoader(context, uriQuery, COLUMNS, null, selectionArgs, null);
                }
                return null;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (data != null && LOADER_ID == loader.getId()) {
                    // Rows are copied into a new MatrixCursor instead of passing data on, so
                    // subscribers hold a separate cursor while the loader keeps managing data; the
                    // copy is capped at MAX_SEARCH_SUGGESTIONS even if the provider ignores the
                    // limit.
                    MatrixCursor newSuggestions = new MatrixCursor(COLUMNS);

                    // Stops after five rows or when data runs out; an empty result still publishes
                    // an empty cursor.
                    for (int i = 0; i < MAX_SEARCH_SUGGESTIONS && data.moveToNext(); i++) {
                        newSuggestions.addRow(new String[]{
                                data.getString(data.getColumnIndex("_id")),
                                data.getString(data.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
                        });
                    }

                    recentSearchCursorUpdated.accept(new Optional<>(newSuggestions));
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                if (LOADER_ID == loader.getId()) {
                    // An empty Optional tells subscribers to drop the cursor they hold, since the
                    // loader's data is being released.
                    recentSearchCursorUpdated.accept(new Optional<>(null));
                }
            }
        };
    }

    public Intent getVoiceSearchRequestIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Text the recognizer shows while listening.
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, ARG_VOICE_RECOGNISER);

        return intent;
    }

    //region getters/setters
    public PublishRelay<String> getSaveRecentSearch() {
        return saveRecentSearch;
    }

    public PublishRelay<Boolean> getSearchResultsAvailability() {
        return searchResultsAvailability;
    }

    public PublishRelay<Boolean> getSearchQueryValidity() {
        return searchQueryValidity;
    }

    public boolean isSearchQueryValid() {
        return isSearchQueryValid;
    }

    public void setSearchQueryValid(boolean searchQueryValid) {
        isSearchQueryValid = searchQueryValid;
    }

    public boolean isSearchResultsAvailable() {
        return isSearchResultsAvailable;
    }

    public void setSearchResultsAvailable(boolean searchResultsAvailable) {
        isSearchResultsAvailable = searchResultsAvailable;
    }

    public LoaderManager.LoaderCallbacks<Cursor> getRecentSearchCursorLoader() {
        return recentSearchCursorLoader;
    }

    public PublishRelay<Optional<MatrixCursor>> getRecentSearchCursorUpdated() {
        return recentSearchCursorUpdated;
    }

    //endregion

    protected boolean validateSearchQuery(SearchViewQueryTextEvent event) {
        // Runs as the filter in updateSearch: it returns whether the event's query should trigger
        // a search, and publishes that validity on searchQueryValidity either way.
        String query = event.queryText().toString();
        boolean isSubmitted = event.isSubmitted();

        if (!StringUtils.isNull(query)) {
            isSearchQueryValid = true;
            searchQueryValidity.accept(true);

            // Only submitted queries produce a value; live typing is searched but not saved.
            // Example: submitting "  Mystery Show " pushes "mystery show" to saveRecentSearch.
            String validRecentSearch = validateRecentSearch(query, isSubmitted);
            if (!StringUtils.isNull(validRecentSearch)) {
                saveRecentSearch.accept(validRecentSearch);
            }

            return true;
        } else {
            isSearchQueryValid = false;
            searchQueryValidity.accept(false);
        }

        return false;
    }

    protected Observable<Integer> getScrollState(Observable<Integer> scrollObservable) {
        // An error on the scroll stream ends it quietly instead of reaching the subscriber.
        return scrollObservable.onErrorResumeNext(Observable.empty());
    }

    protected String validateRecentSearch(String query, boolean isSubmitted) {
        if (isSubmitted) {
            return query.trim().toLowerCase();
        }
        return null;
    }

    protected void onSearchSuccess(SearchResults searchResults, List<PageEntry> pageEntries) {
        updatePageEntries(searchResults, pageEntries);

        // Availability is published only while the last query was valid. A result arriving after
        // the box was cleared changes nothing, and a valid query with a total of 0 publishes
        // false.
        if (searchResults.getTotal() != 0 && isSearchQueryValid) {
            searchResultsAvailability.accept(true);
            isSearchResultsAvailable = true;
        } else if (isSearchQueryValid) {
            searchResultsAvailability.accept(false);
            isSearchResultsAvailable = false;
        }
    }

    protected void updatePageEntries(SearchResults searchResults, List<PageEntry> pageEntries) {
        // Entries whose template is none of the three search templates keep their content;
        // matching entries get the result lists set whole.
        for (PageEntry entry : pageEntries) {
            PageEntryTemplate template = PageEntryTemplate.fromString(entry.getTemplate());
            switch (template) {
                case SEARCH_MOVIES:
                    entry.setList(searchResults.getMovies());
                    break;
                case SEARCH_TV:
                    entry.setList(searchResults.getTv());
                    break;
                case SEARCH_PEOPLE:
                    entry.setPeople(searchResults.getPeople());
                    break;
            }
        }
    }

    protected String getVoiceSearchResult(Intent data) {
        // Takes the first match only; returns null when the extra is missing or empty, or when
        // StringUtils.isNull rejects the first match.
        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

        if (matches != null && !matches.isEmpty()) {
            String query = matches.get(0);
            if (!StringUtils.isNull(query)) {
                return query;
            }
        }
        return null;
    }

}
