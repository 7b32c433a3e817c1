/*
 * Shows a profile's watched or bookmarked items as a page assembled in the client. onViewCreated
 * reads the route and resolves the list type from the static page key, and loadData requests the
 * first page of that list through AccountViewModel. onLoadSuccess then either shows the empty
 * prompt or groups the items into a movies row and a TV row and hands the assembled Page to a
 * BasePageEntryAdapter. Page views are reported as static browse events built from the route, and
 * hasLoaded limits the request to one per fragment instance.
 */
package axis.androidtv.sdk.app.template.page;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.FragmentUtils;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.PageMetadata;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.PageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BasePageEntryAdapter;
import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;
import axis.androidtv.sdk.app.ui.widget.CustomLayoutManager;
import axis.androidtv.sdk.app.utils.CommonUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class StaticPageFragment extends PageFragment {
    /**
     * Asks for page 1 with at most 50 items; items beyond that are not fetched.
     */
    private static final int PAGE = 1;
    private static final int PAGE_SIZE = 50;
    private static final String MOVIES_TITLE = "Movies";
    private static final String TV_TITLE = "TV";
    private static final String WATCH_HISTORY_TITLE = "Watch History";
    private CategoryRecyclerView listView;
    private AccountViewModel accountViewModel;
    private TextView emptyPrompt, pageTitle;
    private ListItemType itemType;
    private ProgressBar progressBar;
    /**
     * Lives on the fragment, not on the view, so a view restored from the back stack keeps its
     * adapter without a new request.
     */
    private boolean hasLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_static_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The route, view model and list type are rebuilt on every view creation, before the
        // hasLoaded check, so they are always set when loadData and onLoadSuccess use them.
        pageRoute = (PageRoute) FragmentUtils.getParcelableArg(this, "page_route");
        accountViewModel = new AccountViewModel(contentActions);
        itemType = getListItemTypeByKey();

        if (hasLoaded) return;
        hasLoaded = true;
        loadData();
    }

    @Override
    public ProgressBar getPageProgressBar() {
        return progressBar;
    }

    /**
     * Runs once against the cached root view (see PageFragment.onCreateView), so these references
     * stay valid when the view is shown again.
     */
    @Override
    protected void setupLayout() {
        emptyPrompt = rootView.findViewById(R.id.page_empty_prompt_txt);
        pageTitle = rootView.findViewById(R.id.page_title_txt);
        listView = rootView.findViewById(R.id.rv_list);
        progressBar = rootView.findViewById(R.id.pb_page_load);

        CustomLayoutManager layoutManager =
                new CustomLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
    }

    /**
     * Unlike the base version, this needs no loaded Page; it fires whenever the fragment is
     * visible to the user and tags the event with the route.
     */
    @Override
    protected void triggerPageViewed() {
        if (getUserVisibleHint()) {
            analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC,
                    new AnalyticsUiModel().pageRoute(pageRoute));
        }
    }

    private void loadData() {
        ListParams listParams = new ListParams("");
        listParams.setPage(PAGE);
        listParams.setPageSize(PAGE_SIZE);
        // The subscription is held in the base class's disposables. On error the progress bar is
        // hidden, and the doNothingOnError subscriber swallows the error.
        disposables.add(accountViewModel.resolveItemList(itemType, listParams)
                .doOnError(throwable -> {
                    progressBar.setVisibility(View.GONE);
                })
                .doOnSuccess(itemList -> {
                    progressBar.setVisibility(View.GONE);
                    onLoadSuccess(itemList);
                }).subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    /**
     * A null list or an empty item list shows the prompt and hides the title. Otherwise the title
     * has to be set before createPage, which copies the title text into the page. The simulated
     * DPAD-down key then moves focus into the new list.
     */
    private void onLoadSuccess(ItemList itemList) {
        if (itemList == null || itemList.getItems().isEmpty()) {
            pageTitle.setVisibility(View.GONE);
            emptyPrompt.setVisibility(View.VISIBLE);
        } else {
            if (itemType == ListItemType.BOOKMARKS) {
                pageTitle.setText(getString(R.string.bookmarks_txt));
            } else {
                pageTitle.setText(WATCH_HISTORY_TITLE);
            }
            pageTitle.setVisibility(View.VISIBLE);
            BasePageEntryAdapter pageEntryAdapter = new BasePageEntryAdapter(createPage(itemList), this,
                    new PageEntryFactory(this, contentActions));
            listView.setAdapter(pageEntryAdapter);
            CommonUtils.simulateAction(KeyEvent.KEYCODE_DPAD_DOWN, false);
            triggerPageViewed();
        }
    }

    /**
     * Relies on the route having a page summary, which holds for routes built through PageFactory,
     * since it returns null without one for every template except search.
     */
    private Page createPage(ItemList itemList) {
        return new Page().list(itemList)
                .path(pageRoute.getPageSummary().getPath())
                .key(pageRoute.getPageSummary().getKey())
                .metadata(new PageMetadata())
                .title(pageTitle.getText().toString())
                .entries(getPageEntries(itemList));
    }

    /**
     * For example, 3 movies and 2 episodes give two entries: Movies (P1) with 3 items, then TV
     * (T1) with 2. With no movies only the TV entry is made, and an empty list gives no entries.
     * Movies come before TV whatever the order of the items.
     */
    private List<PageEntry> getPageEntries(ItemList itemList) {
        List<PageEntry> pageEntryList = new ArrayList<>();
        ItemList movieType = null;
        ItemList tvType = null;
        for (int i = 0; i < itemList.getItems().size(); i++) {
            // Movies go into their own list; every other item is treated as TV.
            if (itemList.getItems().get(i).getType() == ItemSummary.TypeEnum.MOVIE) {
                if (movieType == null) {
                    movieType = new ItemList();
                }
                movieType.addItemsItem(itemList.getItems().get(i));
            } else {
                if (tvType == null) {
                    tvType = new ItemList();
                }
                tvType.addItemsItem(itemList.getItems().get(i));
            }
        }
        if (movieType != null) {
            pageEntryList.add(getPageEntry(movieType, PageEntryTemplate.P1.toString(), MOVIES_TITLE));
        }
        if (tvType != null) {
            pageEntryList.add(getPageEntry(tvType, PageEntryTemplate.T1.toString(), TV_TITLE));
        }
        return pageEntryList;
    }

    /**
     * Sets the list's size field to its item count, uses the title as the entry id too, and
     * attaches an empty custom-fields map.
     */
    private PageEntry getPageEntry(ItemList itemList, String value, String movieTitle) {

        PageEntry movieEntry = new PageEntry()
                .list(itemList.size(itemList.getItems().size()))
                .template(value)
                .type(PageEntry.TypeEnum.LISTENTRY)
                .title(movieTitle)
                .id(movieTitle);
        movieEntry.setCustomFields(new LinkedTreeMap<>());
        return movieEntry;
    }

    /**
     * Watched and bookmarks keys select their list; any other recognised key gives null.
     */
    private ListItemType getListItemTypeByKey() {
        switch (StaticPage.fromString(pageRoute.getPageSummary().getKey())) {
            case ACCOUNT_PROFILE_WATCHED:
                return ListItemType.WATCHED;
            case ACCOUNT_PROFILE_BOOKMARKS:
                return ListItemType.BOOKMARKS;
            default:
                return null;
        }
    }

    @Override
    public void onMainAction(String action) {
        if (StringUtils.isNull(action)) return;

        switch (action) {
            case HIDE_GLOBAL_HEADER:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hideGlobalHeader();
                }
                break;
            // The list jumps to the top, and focus goes to the top row once it has been laid out.
            case BACK_TO_TOP:
                listView.scrollToPosition(0);
                // If the first row is still not attached when the posted task runs, focus stays
                // where it is.
                listView.post(() -> {
                    View firstChild = listView.getLayoutManager().findViewByPosition(0);
                    if (firstChild != null) {
                        firstChild.requestFocus();
                    }
                });
                break;
            default:
                break;
        }
    }
}
