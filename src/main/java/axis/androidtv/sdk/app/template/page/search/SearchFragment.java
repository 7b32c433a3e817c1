/*
 * Runs a TV search page where a typed or spoken query flows into SearchViewModel streams, and the
 * results come back as page entries in a vertical list. When the view model judges a query
 * invalid, the page shows recent queries as suggestions instead. The streams are subscribed in
 * onResume and cleared in onPause, so their callbacks only touch views while the page is resumed.
 * Recent queries are stored through SearchRecentSuggestions and reloaded by loader id 1, whose
 * cursor arrives in handleRecentSearchLoader. Remote-control keys are caught at the root view to
 * open the keyboard, move focus between search box, results and global header, and handle back,
 * using two shared focus and keyboard flags.
 */
package axis.androidtv.sdk.app.template.page.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.provider.SearchRecentSuggestions;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.util.ToastUtils;
import axis.android.sdk.common.objects.Optional;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.SearchResults;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.base.BaseDynamicPageFragment;
import axis.androidtv.sdk.app.template.pageentry.PageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.ui.scroll.ScrollUtils;
import axis.androidtv.sdk.app.utils.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;

import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends BaseDynamicPageFragment {

    /**
     * Broadcast actions registered in onAttach; the receiver reacts to SHOW_CLEAR_ALL by showing
     * the clear-history option.
     */
    public static final String HIDDEN_CLEAR_ALL = "hidden_clear_all_button";
    public static final String SHOW_CLEAR_ALL = "show_clear_all_button";
    /**
     * Checked in onActivityResult so that only results of the voice request started by
     * requestVoiceSearch are read as a query.
     */
    public static final int REQUEST_CODE_VOICE_RECOGNITION = 3;

    /**
     * Must be set before onAttach, because initSearch uses it there to build the cursor loader.
     */
    @Inject
    SearchViewModel searchViewModel;

    @BindView(R.id.search_root_view)
    SearchRootView searchRootView;
    @BindView(R.id.rv_search_results)
    RecyclerView rvList;
    @BindView(R.id.rv_suggestions)
    RecyclerView rvSuggestions;

    @BindView(R.id.sv_main)
    SearchView svMain;
    @BindView(R.id.sv_main_layout)
    RelativeLayout svMainLayout;

    @BindView(R.id.rv_search_load)
    ProgressBar progressBar;
    @BindView(R.id.search_no_results_layout)
    RelativeLayout searchNoResultsLayout;
    @BindView(R.id.tv_clear_history)
    TextView clearSearchHistory;
    @BindView(R.id.suggestions_layout)
    RelativeLayout suggestionsLayout;
    @BindView(R.id.search_voice_btn)
    ImageButton voiceSearch;

    @BindView(R.id.search_focus_holder_left)
    TextView focusHolderLeft;
    @BindView(R.id.search_focus_holder_right)
    TextView focusHolderRight;

    /**
     * Created in onPopulate and reused for later searches; it stays null until a page is
     * populated, which onResume tests.
     */
    private BasePageEntryAdapter pageEntryAdapter;
    /**
     * Built in initSearch during onAttach, so it already exists when setupLayout attaches it to
     * rvSuggestions.
     */
    private SearchSuggestionsCursorAdapter recentSearchAdapter;
    private SearchRecentSuggestions searchRecentSuggestions;
    /**
     * The text field inside svMain, looked up in setupSearchView; setupListeners and the key
     * handlers dereference it, so setupSearchView must run first.
     */
    private SearchView.SearchAutoComplete searchAutoComplete;
    //We receive clear all broadcast when a user click on "Clear All"
    private SearchFragmentReceiver receiver;
    //Flag to know keyboard status
    private boolean isKeyboardShowing = false;
    //Flag to know the current search view status
    private boolean isSearchViewFocused = false;

    /**
     * Releases the view bindings in onDestroyView, after which the bound view fields no longer
     * refer to the views, hence the null checks elsewhere.
     */
    protected Unbinder unbinder;

    @Override
    protected void setupLayout() {
        // Binding has to come first, since every step below uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // Returning true from onRootViewKeyEvent consumes a key; false lets normal focus handling
        // go on.
        searchRootView.setKeyEventListener(this::onRootViewKeyEvent);

        // The text field's up neighbour is this holder, so pressing up out of the search box lands
        // here and reveals the global header.
        focusHolderLeft.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused) {
                showGlobalHeader();
            }
        });

        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);
        // The result list stays hidden until onSearchResultAvailable reports results.
        rvList.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        rvSuggestions.setAdapter(recentSearchAdapter);
        rvSuggestions.setLayoutManager(new LinearLayoutManager(getContext()));

        // Must precede setupListeners, which needs the searchAutoComplete field assigned here.
        setupSearchView();
        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs at attach time so the recent-query store, suggestion adapter and loader exist
        // before setupLayout uses them.
        initSearch();

        receiver = new SearchFragmentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SHOW_CLEAR_ALL);
        intentFilter.addAction(HIDDEN_CLEAR_ALL);
        intentFilter.addAction("hide navigation bar");
        // Not exported, so only broadcasts from inside this app reach the receiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(
                requireContext(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled voice results, results without data and other request codes go straight to
        // super unchanged.
        if (requestCode == REQUEST_CODE_VOICE_RECOGNITION && resultCode == Activity.RESULT_OK
            && data != null) {
            handleVoiceSearchResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are recreated on every resume and dropped again in onPause.
        bindDataStreams();

        // Make sure no focus on open search page
        if (pageEntryAdapter != null) {
            svMain.clearFocus();
        }
    }

    @Override
    public ProgressBar getPageProgressBar() {
        // No page-level progress bar; searching uses its own progressBar, shown while typing and
        // hidden by onSearchSuccess or onSearchError.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        svMain.clearFocus();
        unbindDataStreams();
        if (searchViewModel.isSearchResultsAvailable()) {
            // Saves the query lowercased only when the last search had results, so "Drama" is
            // stored as "drama" and a query with no hits is not kept.
            searchRecentSuggestions.saveRecentQuery(
                    svMain.getQuery().toString().toLowerCase(), null);
        }
    }

    @Override
    protected boolean isEntryTriggered(int position) {
        // True only when the page, its entries and the entry at position all exist and that
        // entry's template is in the triggered template set.
        return getPage() != null
                && getPage().getEntries() != null
                && getPage().getEntries().get(position) != null
                && getTriggeredEntryTemplate()
                .contains(getPage().getEntries().get(position).getTemplate());
    }

    @Override
    protected void onPopulate(Page page) {
        super.onPopulate(page);
        // One adapter per populated page; new result sets replace its entries through
        // refreshSearchListAdapter.
        pageEntryAdapter = new BasePageEntryAdapter(page,
                this,
                new PageEntryFactory(this, contentActions));
        rvList.setAdapter(pageEntryAdapter);
    }

    @Override
    protected void onPrePopulate() {
        //leave champs empty
    }

    @Override
    protected void onPostPopulate(boolean populated) {
        //leave champs empty
    }

    @Override
    protected boolean isDynamicPage() {
        return true;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rvList;
    }

    @Override
    public void onDestroy() {
        requireActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dropping the root view and unbinding lets the destroyed views be released; the fragment
        // itself may live on.
        rootView = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    public void requestVoiceSearch() {
        // The intent comes from the view model; when no installed app can handle it a long toast
        // is shown, otherwise the answer returns to onActivityResult under code 3.
        Intent voiceSearchRequestIntent = searchViewModel.getVoiceSearchRequestIntent();
        if (ControlAssistance.isPackageAvailable(requireContext(), voiceSearchRequestIntent)) {
            startActivityForResult(voiceSearchRequestIntent, REQUEST_CODE_VOICE_RECOGNITION);
        } else {
            ToastUtils.showLongToast(requireContext(), R.string.msg_info_no_voice_search);
        }
    }

    /**
     * An empty Optional clears the suggestion cursor and the search focus; a cursor with rows
     * replaces the adapter data and shows the suggestions; a cursor with zero rows only hides the
     * suggestions, leaving the previous cursor in the adapter.
     */
    public void handleRecentSearchLoader(Optional<MatrixCursor> matrixCursor) {
        if (matrixCursor.isEmpty()) {
            recentSearchAdapter.swapCursor(null);
            if (svMain != null) {
                svMain.clearFocus();
            }
        } else {
            if (matrixCursor.get().getCount() > 0) {
                recentSearchAdapter.swapCursor(matrixCursor.get());
                suggestionsLayout.setVisibility(View.VISIBLE);
            } else {
                suggestionsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setupSearchView() {
        SearchManager searchManager =
                (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);

        // Links svMain to the hosting activity's searchable configuration whenever the
        // SearchManager service is available.
        if (searchManager != null) {
            svMain.setSearchableInfo(
                    searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }

        svMain.clearFocus();
        // On gaining focus the clear-history option hides and the caret moves to the end of the
        // text; on losing focus the keyboard flag resets; the focus flag always mirrors hasFocus
        // for the key handlers.
        svMain.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (clearSearchHistory != null) {
                    clearSearchHistory.setVisibility(View.GONE);
                }
                searchAutoComplete.setSelection(searchAutoComplete.getText().length());
            } else {
                //set flag to know keyboard hide
                isKeyboardShowing = false;
            }
            isSearchViewFocused = hasFocus;
        });

        // AppCompat's own id for the edit field inside SearchView, styled here with the app's
        // font, size and colours.
        searchAutoComplete = svMain.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setTypeface(
                ResourcesCompat.getFont(requireContext(), R.font.ubuntu_regular));
        searchAutoComplete.setTextSize(UiUtils.getDimensionRes(requireContext(),
                R.dimen.text_size_search_view));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.white_70));
        searchAutoComplete.setTextColor(getResources().getColor(R.color.white));
        // Pressing right keeps focus in the field, and pressing up goes to the left focus holder,
        // whose listener shows the global header.
        searchAutoComplete.setNextFocusRightId(searchAutoComplete.getId());
        searchAutoComplete.setNextFocusUpId(focusHolderLeft.getId());
        ImageView closeBtn = (ImageView) svMain.findViewById(androidx.appcompat.R.id.search_close_btn);
        // Keeps D-pad focus from landing on the clear button.
        closeBtn.setFocusable(false);
    }

    protected void setupListeners() {

        searchAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The spinner appears for any non-empty text; it is hidden only by onSearchSuccess
                // or onSearchError, not by erasing the text.
                if (!TextUtils.isEmpty(searchAutoComplete.getText().toString())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        clearSearchHistory.setOnClickListener(view -> clearRecentSearchResults());
        // Returning false keeps SearchView's default close handling after the result list is
        // hidden.
        svMain.setOnCloseListener(() -> {
            rvList.setVisibility(View.GONE);
            return false;
        });
        voiceSearch.setOnClickListener(view -> requestVoiceSearch());
    }

    protected void bindDataStreams() {
        // Each query the view model wants kept is stored, then focus moves from the box to the
        // results.
        disposables.add(searchViewModel.getSaveRecentSearch()
                .subscribe(saveRecentSearch -> {
                    searchRecentSuggestions.saveRecentQuery(saveRecentSearch, null);
                    svMain.clearFocus();
                    focusSearchResult();
                }, this::logCommonError));

        // Scroll states pass through the view model before reaching onResultListScrollStateChange;
        // errors on this stream are ignored.
        disposables.add(searchViewModel
                .getScrollState(RxRecyclerView.scrollStateChanges(rvList))
                .doOnNext(this::onResultListScrollStateChange)
                .subscribeWith(CommonSubscribers.Observables.doNothingOnError()));

        // Reads the current page's entries, so a page must already be populated when availability
        // is emitted.
        disposables.add(searchViewModel.getSearchResultsAvailability()
                .subscribe(isAvailable -> onSearchResultAvailable(getPage().getEntries(),
                        isAvailable), this::logCommonError));

        disposables.add(searchViewModel.getSearchQueryValidity()
                .subscribe(this::handleValidSearchQuery, this::logCommonError));

        disposables.add(searchViewModel.getRecentSearchCursorUpdated()
                .subscribe(this::handleRecentSearchLoader, this::logCommonError));

        // Every query text change feeds the search; results go to onSearchSuccess and failures to
        // onSearchError.
        disposables.add(searchViewModel
                .updateSearch(RxSearchView.queryTextChangeEvents(svMain)
                        )
                .subscribe(this::onSearchSuccess, this::onSearchError));
    }

    /**
     * Reacts only when scrolling stops: at offset 0 the search box drops back in, at any other
     * offset, say 240, the box layout is set to GONE.
     */
    private void onResultListScrollStateChange(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (rvList.computeVerticalScrollOffset() == 0) {
                showSearchView();
            } else {
                hideSearchView();
            }
        }
    }

    private void showSearchView() {
        // Animating only from GONE keeps repeated idle events at the top from replaying the drop.
        if (svMainLayout.getVisibility() == View.GONE) {
            AnimationUtils.dropView(svMainLayout, requireContext()
                    .getResources().getDimensionPixelOffset(R.dimen.height_search_view_layout), null);
        }
    }

    private void hideSearchView() {
        svMainLayout.setVisibility(View.GONE);
    }

    protected void unbindDataStreams() {
        disposables.clear();
    }

    protected void initSearch() {

        // History lives in the provider named by SearchSuggestionsProvider's authority.
        searchRecentSuggestions =
                new SearchRecentSuggestions(getActivity(),
                        SearchSuggestionsProvider.getAuthority(),
                        1);

        // Choosing a suggestion puts it in the box without submitting it, then clears the box's
        // focus.
        recentSearchAdapter =
                new SearchSuggestionsCursorAdapter(query -> {
                    svMain.setQuery(query, false);
                    svMain.clearFocus();
                });

        searchViewModel.setupCursorLoader(requireActivity());
        // Loader id 1 is also used by restartLoader in handleValidSearchQuery; both must name the
        // same loader.
        LoaderManager.getInstance(this)
                .initLoader(
                        1,
                        null,
                        searchViewModel.getRecentSearchCursorLoader());
    }

    protected void handleValidSearchQuery(boolean isValid) {
        // An invalid query hides the no-results view and the list and reloads history so
        // suggestions can show; a valid one hides the suggestions.
        if (!isValid) {
            searchNoResultsLayout.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            LoaderManager.getInstance(this)
                    .restartLoader(
                            1,
                            null,
                            searchViewModel.getRecentSearchCursorLoader());
        } else {
            suggestionsLayout.setVisibility(View.GONE);
        }
    }

    protected void onSearchResultAvailable(List<PageEntry> pageEntries,
                                           boolean isResultsAvailable) {
        // With results the list is refilled, shown, focused and a viewed event sent; without
        // results the no-results view shows and focus returns to the box. Suggestions are hidden
        // in both cases.
        if (isResultsAvailable) {
            refreshSearchListAdapter(pageEntries);
            rvList.setVisibility(View.VISIBLE);
            focusSearchResult();
            searchNoResultsLayout.setVisibility(View.GONE);
            sendEntryViewedEvent();
        } else {
            rvList.setVisibility(View.GONE);
            searchNoResultsLayout.setVisibility(View.VISIBLE);
            svMain.requestFocus();
        }
        suggestionsLayout.setVisibility(View.GONE);
    }

    protected void refreshSearchListAdapter(List<PageEntry> pageEntries) {
        // Held view holder state is cleared before the entries change, and the adapter is set
        // again so the list rebinds from the new entries.
        pageEntryAdapter.clearViewHolderState();
        pageEntryAdapter.setPageEntries(pageEntries);
        rvList.setAdapter(pageEntryAdapter);
    }

    /**
     * Both overloads end in onPopulateSearchResultError, one reading the message from a
     * ServiceError, the other from a Throwable.
     */
    protected void onSearchResultError(ServiceError serviceError) {
        onPopulateSearchResultError(serviceError.getMessage());
    }

    protected void onSearchResultError(Throwable throwable) {
        onPopulateSearchResultError(throwable.getMessage());
    }

    protected void clearRecentSearchResults() {
        // Clears stored history and also the shown cursor, so suggestions disappear at once.
        searchRecentSuggestions.clearHistory();
        recentSearchAdapter.swapCursor(null);
        suggestionsLayout.setVisibility(View.GONE);
    }

    /*********** Private helpers ************/

    private boolean onRootViewKeyEvent(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Acts on key up only when the box is focused and the keyboard was not opened yet;
                // it opens the keyboard and consumes the key, while every other centre or enter
                // event passes on.
                if (isSearchViewFocused && !isKeyboardShowing) {
                    //when soft keyboard is not showing, open it
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        svMain.setIconified(false);
                        isKeyboardShowing = true;
                        return true;
                    }
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Moves the caret to the end but returns false, so focus still moves down.
                if (isSearchViewFocused && !isKeyboardShowing) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        //move to end of line in edit text
                        searchAutoComplete.setSelection(
                                searchAutoComplete.getText().length());
                    }
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
                // ListView
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    showSearchView();
                }

                // SearchView
                if (isSearchViewFocused && !isKeyboardShowing) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        showGlobalHeader();
                    }
                }
                return false;
            case KeyEvent.KEYCODE_BACK:
                // Only key up acts on back, so one press runs onKeycodeBack once.
                if (KeyEvent.ACTION_UP != keyEvent.getAction()) {
                    return false;
                }
                return onKeycodeBack();
            default:
                //for all other keys let the parent system handle it
                return false;
        }
    }

    /**
     * Checks run in order: content focus, then open keyboard, then box focus. Example from box
     * with keyboard open: first back clears focus and moves to results; next back, with a result
     * focused, scrolls up and refocuses the box; next shows the global header; the last hides the
     * keyboard and leaves the page.
     */
    private boolean onKeycodeBack() {
        if (isContentFocused()) {
            onBackFromContent();
            return true;
        }

        if (isSearchViewFocused && isKeyboardShowing) {
            svMain.clearFocus();
            focusSearchResult();
            return true;
        }

        //actions when search view has focus
        if (isSearchViewFocused) {
            if (isGlobalHeaderVisible()) {
                UiUtils.hideSoftKeyboard(requireActivity());
                requireActivity().onBackPressed();
            } else {
                showGlobalHeader();
            }

            return true;
        }

        return false;
    }

    private void onBackFromContent() {
        // Scrolls up only when results are shown; the box is made visible again because scrolling
        // may have set its layout to GONE.
        if (rvList.getVisibility() == View.VISIBLE) {
            rvList.smoothScrollToPosition(0);
        }
        svMainLayout.setVisibility(View.VISIBLE);
        svMain.setVisibility(View.VISIBLE);
        svMain.requestFocus();
    }

    private boolean isContentFocused() {
        // The null checks cover calls made after the views were unbound.
        return (rvList != null && rvList.hasFocus())
                || (rvSuggestions != null && rvSuggestions.hasFocus());
    }

    private void showGlobalHeader() {
        // Only MainActivity has a global header; with any other host this does nothing and
        // isGlobalHeaderVisible returns false.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).showGlobalHeader();
        }
    }

    private boolean isGlobalHeaderVisible() {
        if (requireActivity() instanceof MainActivity) {
            return ((MainActivity) requireActivity()).isGlobalHeaderVisible();
        }

        return false;
    }

    private void handleVoiceSearchResult(Intent data) {
        // Fills the box without submitting; like typed text, the change reaches the query stream
        // bound in bindDataStreams.
        svMain.setQuery(searchViewModel.getVoiceSearchResult(data), false);
    }

    private void onSearchError(Throwable throwable) {
        // Converts the throwable to a ServiceError, hides the spinner and hands it to the
        // ServiceError overload.
        ServiceError serviceError = NetworkUtils.getServiceError(throwable);
        progressBar.setVisibility(View.GONE);
        SearchFragment.this.onSearchResultError(serviceError);
    }

    private void onSearchSuccess(SearchResults searchResults) {
        progressBar.setVisibility(View.GONE);
        // The view model gets results only when the page and its entries exist; the analytics
        // event is sent whenever a page exists.
        if (getPage() != null) {
            if (getPage().getEntries() != null) {
                searchViewModel.onSearchSuccess(searchResults, getPage().getEntries());
            }

            analyticsActions.createBrowseEvent(
                    BrowseEvent.Type.SEARCHED,
                    new AnalyticsUiModel()
                            .page(getPage())
                            .searchResults(searchResults)
            );
        }
    }

    private void onPopulateSearchResultError(String errorMessage) {
        // Shows the message and hides the list; the no-results view is left as it is.
        ToastUtils.showToast(requireContext(), errorMessage);
        rvList.setVisibility(View.GONE);
    }

    private void focusSearchResult() {
        // Does nothing while the global header is visible. With the keyboard closed and results
        // shown, the list takes focus; otherwise a synthetic down key is sent when the no-results
        // view shows with the box unfocused, or when suggestions are hidden and the box is empty.
        if (isGlobalHeaderVisible()) {
            return;
        }
        if (!isKeyboardShowing && rvList.getVisibility() == View.VISIBLE) {
            rvList.requestFocus();
        } else {
            if ((!isSearchViewFocused && searchNoResultsLayout != null
                    && searchNoResultsLayout.getVisibility() == View.VISIBLE)
                    || ((suggestionsLayout == null
                    || suggestionsLayout.getVisibility() != View.VISIBLE)
                    && TextUtils.isEmpty(searchAutoComplete.getText().toString()))) {
                ScrollUtils.performKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, false);
            }
        }
    }

    /**
     * Inner class so it can reach the fragment's views; broadcasts arriving while the fragment is
     * not added are dropped.
     */
    public class SearchFragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAdded()) {
                return;
            }
            String intentAction = intent.getAction();
            // This action moves focus into the search box.
            if (intentAction.equals("hide navigation bar")) {
                if (svMain != null) {
                    svMain.requestFocus();
                }
            } else if (intentAction.equals(SHOW_CLEAR_ALL)) {
                //make clear all option visible
                if (clearSearchHistory != null) {
                    clearSearchHistory.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
