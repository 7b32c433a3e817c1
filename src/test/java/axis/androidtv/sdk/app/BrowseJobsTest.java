/*
 * Robolectric tests that drive the TV app's MainActivity on a landscape screen and check what the
 * stub server received and what the screen shows. Most tests start at the home page with
 * startHome, move by focusing tabs or buttons and clicking views found by their text, then block
 * in waitFor until a condition on the screen or on the recorded requests holds. The static helpers
 * locate views by text, by tag, by clickable ancestor or as the topmost shown dialog, and other
 * job tests reuse them. A few tests skip the UI: they build a view model, a decoration or a list
 * row directly.
 */
package axis.androidtv.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.base.BaseApptvActivity;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel.Ed2ViewModel;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.ListVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ListEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter.SeasonsPagerAdapter;
import axis.androidtv.sdk.app.template.pageentry.ta.viewholder.TaEntryViewHolder;
import axis.androidtv.sdk.app.ui.widget.ItemSummaryDecoration;
import stubserver.StubServer;

/** Browse jobs: home page and nav tabs, hero rows, menu, item detail, list pages, search, language, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BrowseJobsTest {

    /**
     * The tests read this server's recorded requests (method, path, query, status) to check what
     * the app sent.
     */
    private final StubServer server = StubServer.start();

    @Rule
    public final JobRule job = new JobRule();

    @Before
    public void setUp() {
        // Set before any activity starts, so the first requests already go out under this region;
        // the out-of-coverage test sets its own region before starting home.
        server.setRegion("US");
    }

    // the home page with the nav bar and the rows of the served home page
    @Test
    public void homeShowsNavBarAndRows() throws Exception {
        MainActivity activity = startHome();
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        // Passing the list as the message shows every text on screen when a label is missing.
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Movies", "Series", "Start watching", "Some lights are kept for someone.")));
    }

    // the page requests send the related-items count only as a number, never true or false
    @Test
    public void pageRequestsSendNoTrueOrFalseRelatedItemsCount() throws Exception {
        startHome();
        List<String> queries = server.requests().stream().filter(r -> r.path.endsWith("/page")).map(r -> r.query).toList();
        // The emptiness check stops the test from passing when no page request was made at all.
        // The pattern covers the parameter at the start, middle or end of the query:
        // "a=1&related_items_count=true" matches, while "related_items_count=12" does not.
        assertTrue(queries.toString(), !queries.isEmpty()
                && queries.stream().noneMatch(q -> q.matches("(.*&)?related_items_count=(true|false)(&.*)?")));
    }

    // focusing a nav tab turns the pager to that page, whose rows load
    @Test
    public void navTabShowsItsPage() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        findText(activity.findViewById(R.id.tab_layout), "Movies").requestFocus();
        // Index 1 is the second tab; waiting for "Drama" as well means the page's rows have
        // loaded, not just that the pager turned.
        waitFor(activity, () -> pager.getCurrentItem() == 1 && Screen.texts(pager).contains("Drama"), 20_000);
        assertEquals(1, pager.getCurrentItem());
    }

    // the Live TV page's channel rows ask the schedules for their item limit, not every item of the window
    @Test
    public void liveTvScheduleRowsSendTheirItemLimit() throws Exception {
        MainActivity activity = startHome();
        findText(activity.findViewById(R.id.tab_layout), "Live TV").requestFocus();
        // The test first waits for at least one schedules request, because allMatch on an empty
        // stream is true and would pass with no request made.
        waitFor(activity, () -> server.requests().stream().anyMatch(r -> r.path.endsWith("/schedules")), 20_000);
        assertTrue(server.requests().toString(), server.requests().stream()
                .filter(r -> r.path.endsWith("/schedules")).allMatch(r -> r.query.contains("limit=")));
    }

    // the home page's H5 carousel shows the featured items; choosing one opens its detail page
    @Test
    public void h5CarouselOpensItem() throws Exception {
        MainActivity activity = startHome();
        // The carousel's thumbnail container has no id to find it by, so it is located by the view
        // carrying the H5 focus-memory tag.
        ViewGroup thumbnails = (ViewGroup) withTag(activity.findViewById(R.id.home_pager), R.string.key_focus_memory_for_h5);
        waitFor(activity, () -> thumbnails.getChildCount() > 0, 10_000);
        thumbnails.getChildAt(0).performClick();
        waitFor(activity, () -> detailShows(activity, "Winter closes the sea road to Carrick Light, and its keeper finds a letter dated thirty years in the future. A quiet mystery about time, duty and the people we wait for."), 20_000);
    }

    // the Movies page's H1 hero carousel shows its movies; choosing the shown one opens its detail page
    @Test
    public void h1HeroOpensItem() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        findText(activity.findViewById(R.id.tab_layout), "Movies").requestFocus();
        // shownH1 stays null until an H1 fragment's view is actually on screen, so the click below
        // has a view to act on.
        waitFor(activity, () -> pager.getCurrentItem() == 1 && shownH1(activity.getSupportFragmentManager()) != null, 20_000);
        shownH1(activity.getSupportFragmentManager()).getView().performClick();
        waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentById(R.id.page_fragment_container)
                instanceof axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment, 20_000);
    }

    /**
     * Depth-first search through the fragments and their child managers for the first H1 fragment
     * whose view is shown. Only added fragments are asked for their child manager, because
     * getChildFragmentManager throws on a fragment not attached to a host.
     */
    static androidx.fragment.app.Fragment shownH1(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (f instanceof axis.androidtv.sdk.app.template.pageentry.hero.fragment.H1Fragment && f.getView() != null && f.getView().isShown()) {
                return f;
            }
            androidx.fragment.app.Fragment child = f.isAdded() ? shownH1(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    // the menu button opens the global menu; a category turns the pager to its page
    @Test
    public void menuOpensCategoryPage() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        activity.findViewById(R.id.ic_menu_btn).performClick();
        waitFor(activity, () -> Screen.dialog(activity) != null, 10_000);
        View menu = Screen.dialog(activity).getWindow().getDecorView();
        assertTrue(Screen.texts(menu).toString(), Screen.texts(menu).containsAll(List.of("Home", "Movies", "Series", "Help")));
        // The test runs signed out, so the menu must lack the account category.
        assertTrue("signed out, the account category is hidden", !Screen.texts(menu).contains("Account"));
        findText(menu, "Series").performClick();
        waitFor(activity, () -> pager.getCurrentItem() == 2 && Screen.texts(pager).contains("All Series"), 20_000);
    }

    // the menu's Help page shows its text
    @Test
    public void menuHelpShowsItsText() throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.ic_menu_btn).performClick();
        waitFor(activity, () -> Screen.dialog(activity) != null, 10_000);
        View menu = Screen.dialog(activity).getWindow().getDecorView();
        findText(menu, "Help").requestFocus();
        // Focusing the Help category fills the subcategory layout; the click is scoped to that
        // layout because the category list shows its own "Help" text.
        findText(menu.findViewById(R.id.subcategory_layout), "Help").performClick();
        waitFor(activity, () -> Screen.texts(activity.getWindow().getDecorView())
                .contains("Visit www.streaming.example/help for help with your account and playback."), 20_000);
    }

    // an editorial text (ED2/ED3) ending in a web address links the whole address
    @Test
    public void editorialTextLinksTrailingAddress() {
        assertEquals("Visit [www.streaming.example/help](http://www.streaming.example/help)",
                new Ed2ViewModel(null).getMarkDownContent("Visit www.streaming.example/help"));
    }

    // a tile in a row opens the item's detail page with its actions
    @Test
    public void tileOpensItemDetail() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        findText(activity.findViewById(R.id.tab_layout), "Movies").requestFocus();
        waitFor(activity, () -> pager.getCurrentItem() == 1 && Screen.texts(pager).contains("The Lighthouse Keeper"), 20_000);
        clickText(pager, "The Lighthouse Keeper");
        // The detail page counts as complete only when the description and all three buttons
        // (watch, trailer, bookmark) are shown.
        waitFor(activity, () -> detailShows(activity, "Winter closes the sea road to Carrick Light, and its keeper finds a letter dated thirty years in the future. A quiet mystery about time, duty and the people we wait for.")
                && shown(activity, R.id.btn_item_detail_watch) && shown(activity, R.id.btn_trailer) && shown(activity, R.id.btn_bookmark), 20_000);
    }

    // on a show's page, choosing Season 2 in the season selector shows its episodes
    @Test
    public void seasonSelectorShowsSeason2() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        findText(activity.findViewById(R.id.tab_layout), "Series").requestFocus();
        waitFor(activity, () -> pager.getCurrentItem() == 2 && Screen.texts(pager).contains("Harbour Lane"), 20_000);
        clickText(pager, "Harbour Lane");
        waitFor(activity, () -> shown(activity, R.id.season_selector_btn_layout), 20_000);
        activity.findViewById(R.id.season_selector_btn_layout).performClick();
        // The selector dialog's season names appear only once it has loaded, so the test waits for
        // "Season 2" before clicking that row's image.
        waitFor(activity, () -> findText(topDialog(activity), "Season 2") != null, 10_000);
        ((View) findText(topDialog(activity), "Season 2").getParent()).findViewById(R.id.season_selector_item_image).performClick();
        // the season pager sits beside the selector's layout; its pages are all laid out, the current one is Season 2's
        ViewPager seasons = (ViewPager) ((ViewGroup) activity.findViewById(R.id.episodes_list_entry_view_holder).getParent()).getChildAt(1);
        // The adapter is cast to reach its current fragment, so only the current season's texts
        // are checked.
        SeasonsPagerAdapter adapter = (SeasonsPagerAdapter) seasons.getAdapter();
        // Page index 1 is Season 2's; "Storm Warning" must be among its episodes.
        waitFor(activity, () -> seasons.getCurrentItem() == 1 && adapter.getCurrentFragment() != null
                && Screen.texts(adapter.getCurrentFragment().getView()).contains("Storm Warning"), 20_000);
    }

    // signed in, the rating button's dialog sends the chosen rating to the server; the page shows it
    @Test
    public void ratingReachesServer() throws Exception {
        // Signs in through the sign-in tests' helper, then deep-links straight to item c1001's
        // detail page.
        MainActivity activity = AccountJobsTest.deepLink(SignInJobsTest.signedInHome(), "c1001");
        activity.findViewById(R.id.btn_rating).performClick();
        waitFor(activity, () -> topDialog(activity) != null && topDialog(activity).findViewById(R.id.start3) != null, 10_000);
        // start3 is the third star of the rating dialog.
        topDialog(activity).findViewById(R.id.start3).performClick();
        // Choosing the third star must send rating=6 and get a 200; the page's rating bar must
        // then show 3, half the value sent.
        waitFor(activity, () -> server.requests().stream().anyMatch(r -> r.method.equals("PUT")
                && r.path.endsWith("/account/profile/ratings/1001") && r.query.contains("rating=6") && r.status == 200), 20_000);
        waitFor(activity, () -> ((android.widget.RatingBar) activity.findViewById(R.id.rat_item_rating)).getRating() == 3f, 10_000);
    }

    // a row's "view all" cell opens the list page with the row's items
    @Test
    public void viewAllOpensListPage() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        // The "view all" label is read from resources, so the test follows whatever text the app's
        // strings give it.
        String viewAll = activity.getString(R.string.view_all);
        findText(activity.findViewById(R.id.tab_layout), "Movies").requestFocus();
        waitFor(activity, () -> pager.getCurrentItem() == 1 && findText(pager, viewAll) != null, 20_000);
        clickText(pager, viewAll);
        View page = activity.findViewById(R.id.page_fragment_container);
        // The list page counts as open when the container holds a ListDetailFragment showing both
        // movies of the row.
        waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentById(R.id.page_fragment_container)
                instanceof axis.androidtv.sdk.app.template.page.list.ListDetailFragment
                && Screen.texts(page).containsAll(List.of("The Lighthouse Keeper", "A Quiet Harbour")), 20_000);
    }

    // the search page shows the titles matching the typed query
    @Test
    public void searchShowsMatches() throws Exception {
        MainActivity activity = search("harbour");
        View page = activity.findViewById(R.id.page_fragment_container);
        waitFor(activity, () -> Screen.texts(page).containsAll(List.of("A Quiet Harbour", "Harbour Lane")), 20_000);
    }

    // back on the search button from a match's detail page, the one search page comes back, not a second one
    @Test
    public void searchAgainFromADetailPageKeepsOneSearchPage() throws Exception {
        MainActivity activity = search("harbour");
        View page = activity.findViewById(R.id.page_fragment_container);
        waitFor(activity, () -> Screen.texts(page).contains("A Quiet Harbour"), 20_000);
        clickText(page, "A Quiet Harbour");
        waitFor(activity, () -> shown(activity, R.id.btn_item_detail_watch), 20_000);
        // Focus alone opens the search page; the tests never click the search button.
        activity.findViewById(R.id.ic_search_btn).requestFocus();
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        waitFor(activity, () -> fm.findFragmentById(R.id.page_fragment_container)
                instanceof axis.androidtv.sdk.app.template.page.search.SearchFragment, 20_000);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            names.add(fm.getBackStackEntryAt(i).getName());
        }
        // Back-stack entries with null names are skipped; exactly one name may contain
        // SearchFragment, so reopening search must not stack a second search page.
        assertEquals(names.toString(), 1, names.stream().filter(n -> n != null && n.contains("SearchFragment")).count());
    }

    // a query nothing matches shows the no-results view
    @Test
    public void searchWithoutMatchShowsNoResults() throws Exception {
        // The query "zzzz" must match no title on the stub server.
        MainActivity activity = search("zzzz");
        waitFor(activity, () -> shown(activity, R.id.search_no_results_layout), 20_000);
    }

    /** Opens search from the home page and types the query once the search page has loaded. */
    private MainActivity search(String query) throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.ic_search_btn).requestFocus();
        // The query is typed only once the results list and its adapter exist, so nothing is typed
        // into a page that has not finished loading; setQuery with false fills the box without
        // submitting.
        waitFor(activity, () -> activity.findViewById(R.id.rv_search_results) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_search_results)).getAdapter() != null, 20_000);
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.sv_main)).setQuery(query, false);
        return activity;
    }

    // the menu's language selector lists the languages; choosing one restarts the app in it
    @Test
    public void changeLanguageRestartsInIt() throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.ic_menu_btn).performClick();
        waitFor(activity, () -> Screen.dialog(activity) != null, 10_000);
        findText(Screen.dialog(activity).getWindow().getDecorView(), "Help").requestFocus();
        // The current language entry, shown as English, is clicked after the Help category has
        // focus.
        findText(Screen.dialog(activity).getWindow().getDecorView(), "English").performClick();
        waitFor(activity, () -> findText(topDialog(activity), "Español") != null, 10_000);
        findText(topDialog(activity), "Español").performClick();
        // The language change must start MainActivity again; the intent the app launched is read
        // from the activity's shadow.
        android.content.Intent restart = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        server.reset();
        // The restart intent is launched as a new activity, and the test then waits for any
        // request carrying lang=es-US, meaning Spanish in the US region.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        waitFor(activity, () -> server.requests().stream().anyMatch(r -> r.query != null && r.query.contains("lang=es-US")), 30_000);
    }

    // the menu key on a tile opens its context menu
    @Test
    public void menuKeyOnTileOpensContextMenu() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        findText(activity.findViewById(R.id.tab_layout), "Movies").requestFocus();
        waitFor(activity, () -> pager.getCurrentItem() == 1 && Screen.texts(pager).contains("A Quiet Harbour"), 20_000);
        // Focus goes to the tile's nearest clickable ancestor, the view that handles the menu key,
        // not to the title text.
        View tile = clickable(findText(pager, "A Quiet Harbour"));
        tile.requestFocus();
        // Robolectric's activity answers getCurrentFocus() from its own field, not from the window
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(tile);
        // A down event followed by an up event, as a real key press delivers.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_MENU));
        waitFor(activity, () -> topDialog(activity) != null, 20_000);
        List<String> menu = Screen.texts(topDialog(activity));
        assertTrue(menu.toString(), menu.contains(activity.getString(R.string.btn_txt_secondary_action_view_detail)));
    }

    // the system search provider answers a query with the matching titles from the server
    @Test
    public void searchProviderReturnsMatches() throws Exception {
        // The query URI is built from the search manager's suggestion path under the app's search
        // provider authority.
        android.net.Uri uri = android.net.Uri.parse("content://com.videoapp.us.firetv/search/" + android.app.SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> names = new java.util.ArrayList<>();
        // The query runs on its own thread while the test thread keeps running the app through
        // Screen.runUntil; names is read only after that thread has ended.
        Thread query = new Thread(() -> {
            try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, null, null, new String[]{"harbour"}, null)) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(cursor.getColumnIndexOrThrow(android.app.SearchManager.SUGGEST_COLUMN_TEXT_1)));
                }
            }
        });
        query.start();
        Screen.runUntil(() -> !query.isAlive(), 30_000);
        assertTrue(names.toString(), names.containsAll(List.of("A Quiet Harbour", "Harbour Lane")));
    }

    // losing the network shows the connectivity dialog; getting it back closes it
    @Test
    public void networkLossShowsDialogUntilBack() throws Exception {
        MainActivity activity = startHome();
        android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
        org.robolectric.shadows.ShadowConnectivityManager shadow = org.robolectric.Shadows.shadowOf(cm);
        // The current network and its info are saved first, so the connection can be restored
        // later in this test.
        android.net.Network network = cm.getActiveNetwork();
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        // Clearing the active network info and calling onLost on every registered callback makes a
        // network drop as the app sees it.
        shadow.setActiveNetworkInfo(null);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            callback.onLost(network);
        }
        waitFor(activity, () -> Screen.dialog(activity) != null, 10_000);
        // The connectivity dialog must offer the try-again action.
        assertTrue(Screen.texts(Screen.dialog(activity).getWindow().getDecorView()).contains(activity.getString(R.string.try_again)));

        shadow.setActiveNetworkInfo(connected);
        // The saved info is put back and onAvailable is called on each callback, which must close
        // the dialog.
        for (android.net.ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        waitFor(activity, () -> Screen.dialog(activity) == null, 10_000);
    }

    // out of coverage, the home page shows without tabs and search
    @Test
    public void outOfCoverageShowsOocPage() throws Exception {
        server.setRegion("OOC");
        MainActivity activity = startHome();
        // Out of coverage, the tab layout must have no children and the search button must be
        // GONE.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_search_btn).getVisibility());
    }

    // a horizontal list's divider decoration keeps free the right of each tile, where it draws the divider
    @Test
    public void itemDividerSpaceIsWhereTheDividerIsDrawn() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme's list divider drawable; its intrinsic width is the offset the decoration must
        // keep free.
        Drawable divider = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider}).getDrawable(0);
        Rect offsets = new Rect();
        new ItemSummaryDecoration(context, ItemSummaryDecoration.HORIZONTAL_LIST)
                .getItemOffsets(offsets, new View(context), new RecyclerView(context), new RecyclerView.State());
        // Only the right edge gets space: a divider 2 pixels wide gives Rect(0, 0, 2, 0), with
        // left, top and bottom at zero.
        assertEquals(new Rect(0, 0, divider.getIntrinsicWidth(), 0), offsets);
    }

    // a recommendations row built signed out and refreshed once signed in hides itself when that refresh fails
    @Test
    public void recommendationsRowHidesWhenItsRefreshFailsAfterSignIn() throws Exception {
        MainActivity activity = SignInJobsTest.home();
        // A row entry for list l-none; the server answers its recommendations request with 404, as
        // the wait below checks.
        PageEntry entry = new PageEntry().template("BBCTHA1")
                .list(new ItemList().id("l-none"));
        View itemView = LayoutInflater.from(activity).inflate(R.layout.axis_page_entry_list, null, false);
        // The row is built through the app's own factories with the running app's content actions,
        // then bound to the first BaseFragment on the home page.
        TaEntryViewHolder row = (TaEntryViewHolder)
                new ListVhFactory(new ListEntryVmFactory(apptvViewModel(activity).getContentActions()))
                        .createTaEntryVh(itemView, new Page().path("/").template("Home"), entry);
        row.bindPageEntry(activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).findFirst().get());
        // Signs in through the email form and waits until the sign-in activity finishes, so the
        // refresh below runs signed in.
        SignInActivity signIn = SignInJobsTest.openSignIn(activity);
        SignInJobsTest.submitEmailForm(signIn, StubServer.EMAIL, StubServer.PASSWORD);
        waitFor(activity, signIn::isFinishing, 20_000);
        row.refreshItemList();
        // The wait is for the failing response itself; Screen.settle then lets the app finish
        // handling the failure before the title is checked.
        waitFor(activity, () -> server.requests().stream().anyMatch(r -> r.path.endsWith("/recommendations/list/l-none") && r.status == 404), 20_000);
        Screen.settle();
        View title = itemView.findViewById(R.id.txt_list_title);
        assertTrue("row title hidden", title != null && title.getVisibility() == View.GONE);
    }

    /** The app's view model, as the running activity holds it. */
    static ApptvViewModel apptvViewModel(MainActivity activity) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, so the lookup goes
        // through BaseApptvActivity rather than MainActivity; setAccessible is needed because the
        // field is not public.
        Field field = BaseApptvActivity.class.getDeclaredField("apptvViewModel");
        field.setAccessible(true);
        return (ApptvViewModel) field.get(activity);
    }

    /** Runs the app until the condition holds; else fails showing what the screen shows. */
    static void waitFor(MainActivity activity, java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
        // On timeout the failure message lists the screen's texts, the shown dialog's texts, each
        // fragment's class marked "(no view)" or "(hidden)", the focused view, and every recorded
        // request except those whose line contains /config.
        if (!Screen.runUntil(condition, ms)) {
            android.app.Dialog dialog = Screen.dialog(activity);
            StringBuilder fragments = new StringBuilder();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                fragments.append(f.getClass().getSimpleName()).append(f.getView() == null ? "(no view)" : f.getView().isShown() ? "" : "(hidden)").append(' ');
            }
            throw new AssertionError("screen: " + Screen.texts(activity.getWindow().getDecorView())
                    + (dialog != null ? " dialog: " + Screen.texts(dialog.getWindow().getDecorView()) : "")
                    + " fragments: " + fragments + " focus: " + activity.getWindow().getCurrentFocus() + " requests: "
                    + StubServer.start().requests().stream().map(r -> r.method + " " + r.path + "?" + r.query + " " + r.status)
                    .filter(r -> !r.contains("/config")).collect(java.util.stream.Collectors.toList()));
        }
    }

    /** The first view under root carrying a tag under key. */
    static View withTag(View root, int key) {
        // Pre-order search: the root is checked before its children, and the first match in child
        // order wins.
        if (root.getTag(key) != null) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withTag(((ViewGroup) root).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean detailShows(MainActivity activity, String text) {
        View page = activity.findViewById(R.id.page_fragment_container);
        // True only when the container holds an ItemDetailFragment and the text appears anywhere
        // in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_fragment_container)
                instanceof axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment && Screen.texts(page).contains(text);
    }

    static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor to be visible, so a view inside a hidden page counts
        // as not shown.
        return view != null && view.isShown();
    }

    /** The window of the dialog shown last (dialogs shown over others come later). */
    static View topDialog(androidx.fragment.app.FragmentActivity activity) {
        // Stays null when no dialog fragment is showing; each later showing dialog replaces the
        // earlier one.
        View top = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                top = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return top;
    }

    /** Clicks the tile or button that shows text: the nearest clickable view around it. */
    static void clickText(View root, String text) {
        TextView view = findText(root, text);
        // Fails with the missing text named, rather than with a NullPointerException from clicking
        // null.
        assertTrue("no view shows " + text, view != null);
        clickable(view).performClick();
    }

    static View clickable(View view) {
        View at = view;
        // Walks up until a clickable view is found; the walk ends at the first parent that is not
        // a View, such as the view root.
        while (at != null && !at.isClickable()) {
            at = at.getParent() instanceof View ? (View) at.getParent() : null;
        }
        // If no ancestor is clickable, the view itself is returned.
        return at == null ? view : at;
    }

    static MainActivity startHome() throws InterruptedException {
        // setup takes the activity through create, start and resume; the home page then has up to
        // 60 seconds to put any text in the pager.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("home page did not load", Screen.runUntil(() -> {
            View pager = activity.findViewById(R.id.home_pager);
            return pager != null && !Screen.texts(pager).isEmpty();
        }, 60_000));
        return activity;
    }

    /** The visible TextView under root showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        // A subtree that is INVISIBLE or GONE is skipped whole, so hidden copies of a label are
        // never returned.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match exactly, so "Help" does not match a longer
        // label that contains it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
