/*
 * Runs the main TV screen: a global navigation header of tabs and extra buttons, a pager of
 * featured pages under it, and a back stack of page fragments pushed on top of the pager. Startup
 * runs on an IO thread and then advances through view-model load events (sign-in, region check,
 * config reload) until the home, paywall or out-of-region layout is built. Page changes reach the
 * screen as page-update events that populatePage turns into fragment transactions. Key handling,
 * focus memory per page path (pageLastFocusViewMap) and the header animation flag share state
 * across the handlers. Deep links, search and home intents, activity results, connectivity changes
 * and menu callbacks all reuse the same page-stack and header methods.
 */
package axis.androidtv.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import axis.android.sdk.client.config.SwitchEnvironment.Environment;
import axis.android.sdk.client.config.SwitchEnvironment.EnvironmentItem;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.page.NavBarPageRoute;
import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.client.ui.widget.CustomViewPager;
import axis.android.sdk.client.util.ToastUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.Navigation;
import axis.android.sdk.service.model.PageSummary;
import axis.android.sdk.service.model.ServiceError;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.base.BaseApptvActivity;
import axis.androidtv.sdk.app.deeplinking.CapabilityManager;
import axis.androidtv.sdk.app.home.NavBarPagerAdapter;
import axis.androidtv.sdk.app.home.viewmodel.ApptvViewModel;
import axis.androidtv.sdk.app.launcher.search.data.VideoDbHelper;
import axis.androidtv.sdk.app.launcher.search.model.Video;
import axis.androidtv.sdk.app.launcher.search.model.VideoCursorMapper;
import axis.androidtv.sdk.app.multilingual.model.LanguageUiModel;
import axis.androidtv.sdk.app.multilingual.ui.ChangeLanguageFragment;
import axis.androidtv.sdk.app.multilingual.viewmodel.LanguageViewModel;
import axis.androidtv.sdk.app.template.page.PageFactory;
import axis.androidtv.sdk.app.template.page.PageFragment;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.template.page.account.ui.AccountFragment;
import axis.androidtv.sdk.app.template.page.account.ui.PinFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.PageDetailBaseFragment;
import axis.androidtv.sdk.app.template.page.list.ListDetailFragment;
import axis.androidtv.sdk.app.ui.ImmersiveModeFragment;
import axis.androidtv.sdk.app.ui.MenuFragment;
import axis.androidtv.sdk.app.ui.SinglePageActivity;
import axis.androidtv.sdk.app.ui.SwitchEnvironmentFragment;
import axis.androidtv.sdk.app.ui.dialogs.utill.DialogFactory;
import axis.androidtv.sdk.app.ui.widget.CustomRecycleView;
import axis.androidtv.sdk.app.ui.widget.CustomTableRow;
import axis.androidtv.sdk.app.utils.AnimationUtils;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.EnvironmentUtils;
import axis.androidtv.sdk.app.utils.OpenPageUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogBuilder;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.amazon.android.Kiwi;

import dagger.android.AndroidInjection;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implementing Action1<String> lets this activity receive an environment name through call(),
 * which switches the environment session.
 */
public class MainActivity extends BaseApptvActivity implements Action1<String> {
    private static final String TAG = "MainActivity";
    /**
     * Extra key put on the assist intent in onSearchClick, carrying SEARCH_TYPE_KEYBOARD.
     */
    private static final String EXTRA_SEARCH_TYPE = "search_type";
    /**
     * Argument key under which populatePage stores the route path in every page fragment it
     * creates.
     */
    private static final String ARGUMENTS_PATH_KEY = "arguments_path";
    /**
     * Key in pageLastFocusViewMap for the focus saved while the pager was on screen with an empty
     * back stack; navigateBack restores it when the stack empties again.
     */
    @SuppressWarnings({"squid:ClassVariableVisibilityCheck", "NullAway.Init"})
    public static final String ARG_ROOT = "root";
    /**
     * Matched by substring against back-stack entry names in isFragmentTop and popFragment, not
     * against the "Search" fragment tag that addFragmentWithTag uses.
     */
    private static final String SEARCH_FRAGMENT_TAG = "SearchFragment";

    private static final int SEARCH_TYPE_KEYBOARD = 2;

    /**
     * Milliseconds refreshForConnectivityChange waits before re-running startup or sign-in
     * completion.
     */
    private static final int START_UP_DELAY = 300;
    /**
     * Milliseconds onNewIntentHome waits before reopening sign-in when sign-in is mandatory.
     */
    private static final int REOPEN_SIGN_IN_DELAY = 500;
    /**
     * Divisor of the screen height in onKeyDownDpadUp: on a 1080 px tall screen the list must be
     * scrolled less than 270 px for UP to bring the header back.
     */
    private static final int QUADRUPLE = 4;
    /**
     * Broadcast actions sent whenever the header is shown or hidden, by both the animated and the
     * immediate paths.
     */
    public static final String ACTION_SHOW_NAVIGATION_BAR = "show navigation bar";
    public static final String ACTION_HIDE_NAVIGATION_BAR = "hide navigation bar";
    /**
     * Source strings passed to onNewIntentHome and posted on the back-to-home event bus, telling a
     * HOME key press apart from a loss of connectivity.
     */
    public static final String HOME_SOURCE_INTERNET = "home_source_internet";
    public static final String HOME_SOURCE_KEY_EVENT = "home_source_key_event";

    /**
     * Tag of the ImmersiveModeFragment that onPrePopulate adds and onPostPopulate removes.
     */
    private static final String FRAG_IMMERSIVE_MODE_TAG = "ImmersiveModeFragment";

    /**
     * Name given to the environment item that setupTheDefaultEnvironment builds from the
     * application base URLs.
     */
    public static final String DEFAULT_ENV = "";
    /**
     * Preference key for a page path to reopen after the activity restarts; savePagePathToRetain
     * writes it and retainLastPageAfterLogin reads and clears it once.
     */
    private final String KEY_LAST_PAGE_BEFORE_SIGN_IN = "KEY_LAST_PAGE_BEFORE_SIGN_IN";

    /**
     * Shows the featured page for the selected tab; it is hidden while a pushed page fragment is
     * shown, and paging is disabled so only tab focus or clicks change its position.
     */
    @BindView(R.id.home_pager)
    CustomViewPager homePager;

    /**
     * While this overlay is visible onKeyDown swallows every key; it is shown during the region
     * checks in processLoadEvent.
     */
    @BindView(R.id.block_screen_layout)
    RelativeLayout blockScreenLayout;

    @Inject
    LanguageViewModel languageViewModel;

    @BindView(R.id.navigation_bar)
    @SuppressWarnings("NullAway.Init")
    RelativeLayout navigationBar;

    @BindView(R.id.sign_in_parent)
    @SuppressWarnings("NullAway.Init")
    ViewGroup signLayout;

    @BindView(R.id.offline_bar)
    @SuppressWarnings("NullAway.Init")
    View offlineView;

    @BindView(R.id.tab_layout)
    @SuppressWarnings("NullAway.Init")
    LinearLayout tabLayout;

    @BindView(R.id.main_loader)
    @SuppressWarnings("NullAway.Init")
    FrameLayout progressLoader;

    @BindView(R.id.ic_sign_btn)
    @SuppressWarnings("NullAway.Init")
    TextView signBtn;

    @BindView(R.id.ic_signup_btn)
    @SuppressWarnings("NullAway.Init")
    TextView signUpBtn;

    @BindView(R.id.ic_profile_btn)
    @SuppressWarnings("NullAway.Init")
    ImageButton profileBtn;

    @BindView(R.id.ic_settings_btn)
    @SuppressWarnings("NullAway.Init")
    ImageButton btnSettings;

    @BindView(R.id.ic_notifications_btn)
    @SuppressWarnings("NullAway.Init")
    ImageButton btnNotifications;

    @BindView(R.id.ic_menu_btn)
    @SuppressWarnings("NullAway.Init")
    ImageButton menuBtn;

    @BindView(R.id.ic_search_btn)
    @SuppressWarnings("NullAway.Init")
    ImageButton searchBtn;

    private final VideoCursorMapper videoCursorMapper = new VideoCursorMapper();
    /**
     * Created in onCreate and queried by onNewIntentSearch for search-result rows.
     */
    private VideoDbHelper openHelper;

    /**
     * Focused view saved per page path, with ARG_ROOT standing for the pager, before a new page is
     * pushed; setupFocusViewOnBack looks it up again when going back.
     */
    private final HashMap<String, View> pageLastFocusViewMap = new HashMap<>();

    /**
     * Routes behind the header tabs and the pager. prepareNavigationBar drops the ones whose tabs
     * do not fit, so list index, tab index and pager position stay the same number.
     */
    private List<NavBarPageRoute> navBarPageRoutes;

    /**
     * Id of the header element that last gained focus; restoreGlobalHeaderFocus, left/right tab
     * navigation and shouldClearPageStack all read it.
     */
    private int lastFocusedNavBarChildViewId;

    /**
     * Set when a page was opened from a deep link or from a retained path; the next back press
     * that empties the stack then shows the header, focuses the first tab and scrolls to the top.
     */
    private boolean isBackFromDeeplink;
    /**
     * True while the header open/close animation runs: onKeyDown swallows keys and the header
     * focus listeners ignore focus gains until the animation callback clears it.
     */
    private boolean isDuringHeaderAnim = false;
    /**
     * Copied into each new page fragment's arguments as "deeplink"; reset to false whenever a
     * deep-link lookup ends without opening a page or after it opens one.
     */
    private boolean isDeepLinkIntent;
    @SuppressWarnings("NullAway.Init")
    private String nextPagePath;

    /**
     * Built once by openMenuFragment and reused; the menu click handlers dismiss it after acting.
     */
    private MenuFragment menuFragment;

    /**
     * Main-thread handler used to delay the pager switch in clearPageStackAndShowCategoryPage.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Last connectivity state acted upon; onConnectivityChanged ignores updates that the view
     * model considers the same state.
     */
    private ConnectivityModel.State lastConnectionState;
    /**
     * Set by openPageFromPaywall; a back press on the first tab while still unauthorized then
     * returns to the paywall instead of exiting.
     */
    private boolean homeLaunchedFromPaywall;
    /**
     * Item resolved from a deep link received while the paywall is shown; its id goes to
     * sign-in/sign-up and its path is retained across a hard refresh.
     */
    private ItemDetail paywallDeepLinkItem;

    /**
     * Pager page currently selected; getTopFragment returns it when the back stack is empty.
     */
    private PageFragment currentPageFragment;
    /**
     * Menu entries built by setMenuData from the navigation header, account and footer entries.
     */
    private List<NavEntry> menuEntries;

    /**
     * Listeners held as fields so the same method-reference instances are handed to the menu and
     * header views.
     */
    private final Action1<String> onSwitchEnvironmentClickedListener = this::populateSwitchEnvironmentPage;
    private final Action onChangeLanguageClickedListener = this::populateChangeLanguagePage;
    private final Action2<String, String> onCategoryClickedListener = this::onMenuPageCategoryClicked;
    private final Action1<String> onSubcategoryClickedListener = this::onMenuPageSubcategoryClicked;
    private final Action1<NavEntry> onLinkClickedListener = this::onMenuPageLinkClicked;
    private final View.OnClickListener navBarExtrasClickListener = this::onNavBarExtrasClicked;
    private final View.OnFocusChangeListener navBarTabFocusChangeListener = this::onNavBarTabFocusChanged;
    private final View.OnFocusChangeListener navBarSearchFocusChangeListener = this::onNavBarSearchFocusChanged;
    private final View.OnFocusChangeListener navBarExtrasFocusChangeListener = this::onNavBarExtrasFocusChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kiwi.onCreate runs first, and injection runs before super.onCreate so the injected
        // fields, such as languageViewModel, exist before the base class setup uses them.
        Kiwi.onCreate(this, false);
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Views must be bound here, before loadData, because the startup path touches the header
        // buttons and the pager.
        initNavBarExtraViews();
        // A full startup runs when the view model holds no app config or the activity starts
        // fresh; after a recreation with config present the screen is rebuilt from the existing
        // config.
        loadData(apptvViewModel.getModelAppConfig() == null || savedInstanceState == null);
        initEnvironment();
        openHelper = new VideoDbHelper(this);
        // Announces the app's capabilities once per activity creation.
        CapabilityManager.broadcastCapabilities(this);

        // Default label of the sign button; applyDataOoc relabels it for the out-of-region layout.
        signBtn.setText(R.string.start_watching);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Routing order matters: a HOME-category intent wins, then the search action, then the
        // paywall flow for unauthorized users when the site map has a paywall page, and only then
        // a plain deep link.
        super.onNewIntent(intent);
        String action = intent.getAction();
        if (intent.getCategories() != null && intent.getCategories()
                .contains(Intent.CATEGORY_HOME)) {
            onNewIntentHome(HOME_SOURCE_KEY_EVENT);
        } else if (getString(R.string.searchType).equalsIgnoreCase(action)) {
            onNewIntentSearch(intent);
        } else if (!apptvViewModel.isAuthorized() && apptvViewModel.isPaywallPageAvailableInSiteMap()) {
            handlePaywallAndDeeplink(intent);
        } else {
            handleDeepLinkIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When Kiwi consumes the result, nothing else here sees it, not even the detail fragments.
        if (Kiwi.onActivityResult(this, requestCode, resultCode, data)) return;

        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including non-OK ones, is forwarded to the item detail fragments before
        // this activity reacts.
        notifyActivityResultToDetailFragment(requestCode, resultCode, data);
        // Request code 1 with result code 2304 saves the current page path and restarts the
        // activity, checked before the RESULT_OK filter below, so it applies whatever the standard
        // result would be.
        if (requestCode == 1 && resultCode == 2304) {
            saveLastPagePathBeforeHardRefresh();
            hardRefresh();
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;

        // Stays null when there is no intent or no "result" extra, so none of the string
        // comparisons below match and nothing happens.
        String result = null;

        if (data != null && data.getStringExtra("result") != null) {
            result = data.getStringExtra("result");
        }

        switch (requestCode) {
            // For request code 1, "request_detail" opens a page from the player result, and the
            // sign-up/sign-in results open those screens with the content id extra carried by the
            // intent.
            case 1:
                if (data != null) {
                    if ("request_detail".equals(result)) {
                        onPlayerActivityResult(data);
                    } else if ("RESULT_SIGN_UP".equals(result)) {
                        openSignUpActivity(data.getStringExtra("BritBoxContentID"));
                    } else if ("RESULT_SIGN_IN".equals(result)) {
                        openSignInActivity(data.getStringExtra("BritBoxContentID"));
                    }
                }
                break;
            // For request code 2, "exit" closes the app, "complete" restarts the activity keeping
            // the current page path, and "RESULT_SIGN_UP" opens sign-up without a content id.
            case 2:
                if ("exit".equals(result)) {
                    exitAppCompletely();
                } else if ("complete".equals(result)) {
                    saveLastPagePathBeforeHardRefresh();
                    hardRefresh();
                } else if ("RESULT_SIGN_UP".equals(result)) {
                    openSignUpActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * First child of the content frame, used as the root that FocusFinder searches for the next
     * focusable view.
     */
    private View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Sends a broadcast carrying only the action, used to announce header visibility changes.
     */
    private void sendBroadcastWithAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * DOWN while the header is shown hides it and may skip the synopsis view
     */
    @SuppressWarnings("squid:SwitchLastCaseIsDefaultCheck")
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Runs before onKeyDown: a DOWN press while the header is visible first tells the top page
        // fragment to hide its header state, and is consumed here when focus jumps past the
        // synopsis view.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (navigationBar.getVisibility() == View.VISIBLE) {
                        PageFragment fragment = getTopFragment();
                        if (fragment != null) {
                            fragment.onMainAction("hide_global_header");
                        }
                        if (resetNextViewChildFocus()) {
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Looks one step below the current focus; if that view is the synopsis layout, it focuses the
     * view below the synopsis instead. Returns true only when focus was actually moved.
     */
    private boolean resetNextViewChildFocus() {
        View current = getCurrentFocus();

        View next = FocusFinder.getInstance().findNextFocus((ViewGroup) getRootView(), current, View.FOCUS_DOWN);
        if (next != null && next.getId() == R.id.dh_synopsis_layout) {
            View target = FocusFinder.getInstance().findNextFocus((ViewGroup) getRootView(), next, View.FOCUS_DOWN);
            if (target != null) {
                target.requestFocus();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Hides the header when DOWN is released while it is visible, unless the menu dialog is
        // currently showing.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && navigationBar.getVisibility() == View.VISIBLE) {
            if (menuFragment == null
                    || menuFragment.getDialog() == null
                    || !menuFragment.getDialog().isShowing()) {
                hideGlobalHeader();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @SuppressWarnings("squid:SwitchLastCaseIsDefaultCheck")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are swallowed while the blocking overlay is up or the header is animating, so focus
        // cannot move into half-built or moving views.
        if (blockScreenLayout.getVisibility() == View.VISIBLE) return true;
        if (isDuringHeaderAnim) return true;

        // Only the four D-pad directions get custom handling; each handler returns true when it
        // consumed the key, otherwise the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (onKeyDownDpadUp()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (onKeyDownDpadDown()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (handleFocusLeftForNavBarElements()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (handleFocusRightForNavBarElements()) return true;
                    break;
                default:
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the header only when nothing is focusable above the current focus and the page list is
     * scrolled less than a quarter of the screen height. For example, on a 1080 px screen with an
     * offset of 200 px, 200 < 270, so the list scrolls back to the top and the header drops in.
     * Without a top fragment or a list, the offset stays 0 and only the focus test decides.
     */
    private boolean onKeyDownDpadUp() {
        View nextPreviousFocusedView = FocusFinder.getInstance().
                findNextFocus((ViewGroup) getRootView(), getCurrentFocus(), View.FOCUS_UP);
        View currentScreenView = null;
        int scrollYPixels = 0;
        Fragment fragmentOnScreen = getTopFragment();
        if (fragmentOnScreen != null && fragmentOnScreen.getView() != null) {
            currentScreenView = fragmentOnScreen.getView()
                    .findViewById(R.id.rv_list);
            if (currentScreenView != null) {
                scrollYPixels = ((RecyclerView) currentScreenView).computeVerticalScrollOffset();
            }
        }
        boolean canFocusUp = nextPreviousFocusedView == null;
        boolean canScrollUp = scrollYPixels < (UiUtils.getScreenHeight(this) / QUADRUPLE);
        if (canFocusUp && canScrollUp) {
            if (currentScreenView != null) {
                RecyclerView listView = (RecyclerView) currentScreenView;
                if ((listView).computeVerticalScrollOffset() > 0) {
                    listView.smoothScrollToPosition(0);
                }
            }
            showGlobalHeader();
            return true;
        }
        return false;
    }

    /**
     * DOWN from the menu button onto a tab is consumed so focus stays on the menu button.
     */
    private boolean onKeyDownDpadDown() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            View nextFocus = FocusFinder.getInstance().
                    findNextFocus((ViewGroup) getRootView(), currentFocus, View.FOCUS_DOWN);
            if (currentFocus == menuBtn && nextFocus != null && nextFocus.getId() == R.id.tab_btn) {
                return true;
            }

            // When the view below belongs to a row, resetDownFocus may pick another child of that
            // row, which then takes focus instead of the view the system would choose.
            if (nextFocus != null && nextFocus.getParent() != null) {
                View newNextFocus = resetDownFocus(nextFocus);
                if (newNextFocus != null && !newNextFocus.equals(nextFocus)) {
                    newNextFocus.requestFocus();
                    return true;
                }
            }
        }
        // Otherwise the key is consumed only when the header is visible over a ListDetailFragment;
        // in every other case the default handling moves focus.
        return navigationBar.getVisibility() == View.VISIBLE
                && getTopFragment() != null
                && getTopFragment() instanceof ListDetailFragment;
    }

    /**
     * Redirects DOWN focus inside rows. For list items in a CustomRecycleView whose focus-memory
     * tag is set, it prefers the row's remembered focused view, else the first child, and marks
     * the chosen view with the no-scroll tag; other CustomRecycleView items go to the first child,
     * and a CustomTableRow goes to its first child. Any other parent yields null, meaning no
     * redirection.
     */
    private View resetDownFocus(View view) {
        View newFocus = null;
        if (view.getParent() instanceof CustomRecycleView
                && (view.getId() == R.id.standard_list_item_layout
                || view.getId() == R.id.row_entry_container || view.getId() == R.id.cs_row_item_layout)) {
            if (((CustomRecycleView) view.getParent()).getTag(R.string.key_focus_memory_for_h5) != null) {
                if (((CustomRecycleView) view.getParent()).getFocusedView() == null) {
                    newFocus = ((CustomRecycleView) view.getParent()).getChildAt(0);
                } else {
                    newFocus = ((CustomRecycleView) view.getParent()).getFocusedView();
                }

                if (newFocus != null) {
                    newFocus.setTag(R.string.key_no_scroll_tag, R.string.key_no_scroll_tag);
                }
            }

            if (newFocus == null) {
                newFocus = ((CustomRecycleView) view.getParent()).getChildAt(0);
            }
        } else if (view.getParent() instanceof CustomTableRow) {
            newFocus = ((CustomTableRow) view.getParent()).getChildAt(0);
        }
        return newFocus;
    }

    @Override
    public void onBackPressed() {
        // Decision order: a detail page drops the header at once, an open menu is only dismissed,
        // and then the behaviour depends on whether pages are stacked over the pager.
        PageFragment fragment = getTopFragment();

        if (fragment instanceof ItemDetailFragment || fragment instanceof ListDetailFragment) {
            hideGlobalHeaderNoSmooth();
        }
        if (menuFragment != null && menuFragment.isAdded()) {
            menuFragment.dismiss();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (isPaywallPageDisplayed()) {
                exitAppCompletely();
            } else if (navigationBar.getVisibility() == View.GONE) {
                showGlobalHeader();
            } else if (homePager.getCurrentItem() == 0 && !DeviceUtils.isAndroidTvOtl()) {
                if (homeLaunchedFromPaywall && !apptvViewModel.isAuthorized()) {
                    applyDataPaywall();
                } else {
                    exitAppCompletely();
                }
            } else {
                apptvViewModel.updateTaDataOnBackPressed();
                requestFocusNavBarTabChildAtIndex(0);
            }
        } else if (searchBtn.hasFocus() || profileBtn.hasFocus()) {
            requestFocusNavBarTabChildAtIndex(0);
        } else {
            apptvViewModel.updateTaDataOnBackPressed();
            navigateBack();
        }
    }

    /**
     * Fires the app-closed event, empties the page stack, finishes this activity and asks the
     * application to close after a delay.
     */
    private void exitAppCompletely() {
        apptvViewModel.triggerAppClosedEvent();
        clearPageStack();
        finish();
        ((MainApplication) axisApp).closeAppWithDelay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Both branches run their work on an IO thread and deliver completion on the main thread, with
     * errors only logged. The full branch shows the immersive cover, sets up analytics and runs
     * startUp; the short branch repopulates at once from the existing config on the calling thread
     * and only refreshes the sign-up state in the background.
     */
    private void loadData(boolean shouldRefreshAppConfig) {
        if (shouldRefreshAppConfig) {
            onPrePopulate();
            Completable
                    .create(emitter -> {
                        try {
                            apptvViewModel.initializeAnalyticsActions();
                            startUp();
                            setSignUpAvailability();
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommonSubscribers.Completables.listenToError(this::logCommonError));
        } else {
            onPopulate();
            Completable
                    .create(emitter -> {
                        try {
                            setSignUpAvailability();
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommonSubscribers.Completables.listenToError(this::logCommonError));
        }
    }

    @Override
    public void initialise() {
        // Runs the locale update before subscriptions are bound, and snapshots the connection
        // state so the first connectivity update is compared against it.
        invalidateOptionsMenu();

        updateLocale(languageViewModel.getCurrentLanguageCode());

        lastConnectionState = apptvViewModel.getCurrentConnectionState();

        bind();
    }

    @Override
    protected void startUp() {
        // The page cache is cleared before every startup. Offline launchers skip sign-in,
        // authorized users start an auto sign-in whose outcome arrives as load events, and
        // everyone else goes through forceSignIn.
        apptvViewModel.clearPageCache();
        if (apptvViewModel.isLauncherOffline()) {
            onAutoSignInComplete();
        } else if (apptvViewModel.isAuthorized()) {
            apptvViewModel.autoSignIn();
        } else {
            forceSignIn();
        }
    }

    @Override
    public void onPrePopulate() {
        super.onPrePopulate();
        // The immersive fragment covers the content until onPostPopulate removes it.
        addImmersiveModeFragment();
    }

    @Override
    public void onPopulate() {
        // Unauthorized users get the paywall when the site map defines one and the launcher is
        // online; otherwise the home layout is built.
        if (!apptvViewModel.isLauncherOffline() && !apptvViewModel.isAuthorized() && apptvViewModel.isPaywallPageAvailableInSiteMap()) {
            handlePaywallAndDeeplink(getIntent());
        } else {
            loadHomePage();
        }
    }

    @Override
    public void onPostPopulate() {
        super.onPostPopulate();
        // The immersive cover is removed, and pending transactions are executed so it is gone
        // before the deep link below is handled.
        Fragment immersiveFragment = getSupportFragmentManager().findFragmentByTag(FRAG_IMMERSIVE_MODE_TAG);

        if (immersiveFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(immersiveFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // Only an authorized session opens the deep link from the launching intent here; the
        // paywall flow handles deep links for unauthorized users.
        if (apptvViewModel.isAuthorized()) {
            handleDeepLinkIntent(getIntent());
        }
    }

    @Override
    public void onPopulateError(Throwable throwable) {
        super.onPopulateError(throwable);
        // The error is logged first whatever the device type.
        String errorMessage = CommonUtils.getErrorMessage(throwable);

        AxisLogger.instance().e(TAG, errorMessage);

        // The network-down dialog appears only on devices where isAndroidTvOtl is false and only
        // when the throwable carries a message, so the messageless Throwable sent for
        // LOAD_APP_CONFIG_ERROR is only logged; confirming the dialog finishes the activity.
        if (!DeviceUtils.isAndroidTvOtl()) {
            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                DialogBuilder builder = new DialogBuilder();
                builder.show(builder.setErrorMessage(R.string.txt_dlg_message_net_down)
                        .setListener(this::finish)
                        .build());
            }
        }
    }

    @Override
    public void onPopulateError(ServiceError serviceError) {
        super.onPopulateError(serviceError);
        if (serviceError == null) return;

        // A dialog defined for the service error code takes precedence; otherwise a generic alert
        // shows the error message.
        boolean isDialogDefined = DialogUtils.showDialogWithCode(serviceError.getCode());

        if (!isDialogDefined) {
            showAlertDialog(getString(R.string.dlg_title_service_error),
                    serviceError.getMessage(),
                    getString(R.string.dlg_btn_ok));
        }
    }

    private void bind() {
        // All subscriptions go into disposables, tying them to the base class's cleanup of that
        // container.
        disposables.add(RxEventBus.getInstance().getShowConfirmPinDialog()
                .subscribe(this::showConfirmPinDialog, this::logCommonError));
        disposables.add(apptvViewModel.getLoadEventRelay()
                .subscribe(this::processLoadEvent, this::logCommonError));
        disposables.add(apptvViewModel.getPageUpdates()
                .subscribe(this::handlePageUpdates, this::logCommonError));
        // A hard refresh request is acted on only when it comes from the sign-in source and the
        // user is authorized by then.
        disposables.add(RxEventBus.getInstance().getHardRefreshRequest()
                .subscribe(s -> {
                    if (apptvViewModel.isAuthorized() && StringUtils.isEqual(s, "hard_refresh_source_sign_in")) {
                        hardRefresh();
                    }
                }));
        disposables.add(apptvViewModel.getConnectivityChangesRelay()
                .subscribe(this::onConnectivityChanged, this::logError));
    }

    /**
     * Reacts to one startup step at a time as reported by the view model: after auto sign-in the
     * region is checked and the catalogue location requested; with the location known, an
     * out-of-region user gets the restricted layout, otherwise the config is reloaded; the reload
     * then completes sign-in. Error events show a dialog or hand over to SinglePageActivity.
     */
    private void processLoadEvent(ApptvViewModel.loadEvent event) {
        switch (event) {
            case AUTO_SIGN_IN_FINISH:
                // The overlay blocks key input until the region check, run on an IO thread,
                // finishes on the main thread.
                blockScreenLayout.setVisibility(View.VISIBLE);
                Single.fromCallable(() -> {
                    apptvViewModel.forceCheckRegion();
                    return true;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> {
                            blockScreenLayout.setVisibility(View.GONE);
                            apptvViewModel.getCatalogueLocation();
                        });
                break;
            case LOAD_CATALOGUE_LOCATION:
                updateLanguageInSession();
                if (apptvViewModel.isRegionOOC()) {
                    loadOocPage();
                    apptvViewModel.triggerAppReadyEvent();
                } else {
                    apptvViewModel.reloadAppConfigAfterSignIn();
                }
                break;
            case RELOADED_APP_CONFIG_AFTER_SIGNIN:
                onAutoSignInComplete();
                apptvViewModel.triggerAppReadyEvent();
                break;
            // After an app-config load the screen is refreshed first, then the region is checked
            // behind the overlay; the out-of-region layout replaces it when needed and the
            // app-ready event fires either way.
            case LOAD_APP_CONFIG_FINISH:
                refresh();
                blockScreenLayout.setVisibility(View.VISIBLE);
                Single.fromCallable(() -> {
                    apptvViewModel.forceCheckRegion();
                    return true;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b -> {
                            updateLanguageInSession();
                            blockScreenLayout.setVisibility(View.GONE);
                            if (apptvViewModel.isRegionOOC()) {
                                loadOocPage();
                            }
                            apptvViewModel.triggerAppReadyEvent();
                        });
                break;
            case LOAD_APP_CONFIG_ERROR:
                onPopulateError(new Throwable());
                break;
            case AUTO_SIGN_IN_ERROR:
                showAutoSignInError();
                break;
            // A location failure hands over to SinglePageActivity showing "/home" and closes this
            // activity.
            case LOAD_APP_LOCATION_ERROR:
                Intent location = new Intent(this, SinglePageActivity.class);
                location.putExtra("page_path", "/home");
                startActivity(location);
                finish();
                break;
            // An upcoming region opens that region's page in SinglePageActivity and closes this
            // activity.
            case UPCOMING_REGION:
                Intent upcomingRegion = new Intent(this, SinglePageActivity.class);
                upcomingRegion.putExtra("page_path", apptvViewModel.getRegion().getRegionPage());
                startActivity(upcomingRegion);
                finish();
                break;
            default:
                AxisLogger.instance().w(TAG, "Unknown load event " + event);
                break;
        }
    }

    /**
     * Bind views and set up listeners of the nav bar extra buttons
     */
    private void initNavBarExtraViews() {
        // Binds every @BindView field, so no bound view may be touched before this call.
        ButterKnife.bind(this);

        initNavBarViewsForLauncher();

        searchBtn.setOnClickListener(navBarExtrasClickListener);
        searchBtn.setOnFocusChangeListener(navBarSearchFocusChangeListener);

        menuBtn.setOnClickListener(navBarExtrasClickListener);
        // Pointing a view's next-focus id at itself stops focus leaving the header at that edge:
        // left of the menu button, right of the sign, profile and sign-up buttons.
        menuBtn.setNextFocusLeftId(menuBtn.getId());
        menuBtn.setOnFocusChangeListener(navBarExtrasFocusChangeListener);

        signBtn.setNextFocusRightId(signBtn.getId());
        signBtn.setOnClickListener(navBarExtrasClickListener);
        signBtn.setOnFocusChangeListener(navBarExtrasFocusChangeListener);

        profileBtn.setNextFocusRightId(profileBtn.getId());
        profileBtn.setOnClickListener(navBarExtrasClickListener);
        profileBtn.setOnFocusChangeListener(navBarExtrasFocusChangeListener);

        signUpBtn.setNextFocusRightId(signUpBtn.getId());
        signUpBtn.setOnClickListener(navBarExtrasClickListener);
        signUpBtn.setOnFocusChangeListener(navBarExtrasFocusChangeListener);
    }

    /**
     * Add tabs to navigation bar
     */
    @SuppressWarnings("PMD.NullAssignment")
    private void prepareNavigationBar() {
        // Tabs are measured one by one and added while their total width fits the budget, which is
        // narrower or wider depending on whether the profile button or the sign-in button shares
        // the header. For example, with a 900 px budget and tab widths 300, 300 and 350, the third
        // tab brings the total to 950, so it and every later route are removed from
        // navBarPageRoutes.
        tabLayout.removeAllViews();
        LinearLayout item;
        int totalWidth = 0;
        int index;
        List<NavBarPageRoute> needRemoveItems = null;
        int freeWidth = (int) UiUtils.getDimensionRes(this, (apptvViewModel.isAuthorized()) ? R.dimen.max_width_gh_tab_with_profile : R.dimen.max_width_gh_tab_with_sign_in);
        for (index = 0; index < navBarPageRoutes.size(); index++) {
            item = createNavBarTabChildViewForIndex(navBarPageRoutes.get(index).getNavEntry(), index);
            // Measuring with zero specs (unspecified) gives the tab's natural width before it is
            // attached.
            item.measure(0, 0);
            totalWidth += item.getMeasuredWidth();
            if (totalWidth > freeWidth) {
                needRemoveItems = new ArrayList<>();
                needRemoveItems.addAll(navBarPageRoutes.subList(index, navBarPageRoutes.size()));
                break;
            }
            tabLayout.addView(item);
        }

        if (needRemoveItems != null)
            navBarPageRoutes.removeAll(needRemoveItems);
    }

    @SuppressWarnings("PMD.NullAssignment")
    private LinearLayout createNavBarTabChildViewForIndex(NavEntry navEntry, int index) {
        // Inflated without a parent, so the caller decides where the tab is attached.
        LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_btn_layout, null);
        final TextView tabBtn = item.findViewById(R.id.tab_btn);
        // A generated id makes every tab distinct, so lastFocusedNavBarChildViewId can identify
        // which tab was focused.
        tabBtn.setId(View.generateViewId());
        tabBtn.setText(navEntry.getLabel());
        // The tag holds the tab index, which onNavBarTabFocusChanged parses back to choose the
        // pager page.
        tabBtn.setTag(index);
        // Clicking a tab while pages are stacked returns to the pager at that tab and empties the
        // stack; with nothing stacked focus has already switched the page, so only the focus
        // memory is updated.
        tabBtn.setOnClickListener(view -> {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                apptvViewModel.updateTaDataOnMenuItemFocus();
                homePager.setVisibility(View.VISIBLE);
                homePager.setCurrentItem(index);
                clearPageStack();
            }
            lastFocusedNavBarChildViewId = view.getId();
        });

        tabBtn.setFocusable(true);
        // Up from a tab stays on the tab.
        tabBtn.setNextFocusUpId(tabBtn.getId());
        tabBtn.setOnFocusChangeListener(navBarTabFocusChangeListener);
        return item;
    }

    /**
     * Falls back to the menu button when there is no tab at that index, for example in the
     * out-of-region layout where the tab row is emptied.
     */
    private void requestFocusNavBarTabChildAtIndex(int index) {
        if (tabLayout != null && tabLayout.getChildAt(index) != null)
            tabLayout.getChildAt(index).requestFocus();
        else
            menuBtn.requestFocus();
    }

    /**
     * Unlike requestFocusNavBarTabChildAtIndex it has no fallback, and reports whether focus
     * really moved so the key handlers consume the key only then.
     */
    private boolean focusNavBarTabChildAtIndex(int index) {
        boolean itemDidGainFocus = false;

        if (tabLayout != null && tabLayout.getChildAt(index) != null)
            itemDidGainFocus = tabLayout.getChildAt(index).requestFocus();

        return itemDidGainFocus;
    }

    /**
     * Focusing a tab switches the page by itself, so moving along the header previews each tab's
     * page; focus gained during the header animation is ignored.
     */
    private void onNavBarTabFocusChanged(View view, boolean isFocused) {
        if (!isDuringHeaderAnim && isFocused) {
            apptvViewModel.triggerHeaderTabEvent();
            clearPageStackAndShowCategoryPage(Integer.parseInt(view.getTag().toString()), view.getId());
            lastFocusedNavBarChildViewId = view.getId();
        }
    }

    /**
     * Focusing the search button opens the search page right away, not only on click.
     */
    private void onNavBarSearchFocusChanged(View view, boolean isFocused) {
        if (!isDuringHeaderAnim && isFocused) {
            apptvViewModel.triggerHeaderTabEvent();
            lastFocusedNavBarChildViewId = view.getId();
            populateSearchPage();
        }
    }

    private void onNavBarExtrasFocusChanged(View view, boolean isFocused) {
        if (!isDuringHeaderAnim && isFocused) {
            apptvViewModel.triggerHeaderTabEvent();
            lastFocusedNavBarChildViewId = view.getId();
        }
    }

    /**
     * Dispatches by view id. The sign button opens sign-out for an authorized out-of-region user,
     * whose button applyDataOoc labels sign out, and sign-in otherwise.
     */
    private void onNavBarExtrasClicked(View view) {
        int viewId = view.getId();
        if (viewId == menuBtn.getId()) {
            openMenuFragment();
        } else if (viewId == signBtn.getId()) {
            if (apptvViewModel.isRegionOOC() && apptvViewModel.isAuthorized()) {
                OpenPageUtils.openSignOutPageForResult(this);
            } else {
                openSignInActivity();
            }
        } else if (viewId == profileBtn.getId()) {
            populateAccountPage();
        } else if (viewId == searchBtn.getId()) {
            onSearchClick();
        } else if (viewId == btnSettings.getId()) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (viewId == btnNotifications.getId()) {
            openNotificationsPanel();
        } else if (viewId == signUpBtn.getId()) {
            openSignUpActivity();
        }
    }

    /**
     * The flag set before the close animation is cleared only by the animation's end callback, so
     * keys stay blocked for its whole length.
     */
    public void hideGlobalHeader() {
        if (navigationBar.getVisibility() == View.VISIBLE) {
            isDuringHeaderAnim = true;
            AnimationUtils.closeView(navigationBar, () -> isDuringHeaderAnim = false);
            sendBroadcastWithAction(ACTION_HIDE_NAVIGATION_BAR);
        }
    }

    @Override
    protected void hideGlobalHeaderNoSmooth() {
        // Hides the header at once without animation, so isDuringHeaderAnim is not touched.
        if (navigationBar.getVisibility() == View.VISIBLE) {
            navigationBar.setVisibility(View.GONE);
            sendBroadcastWithAction(ACTION_HIDE_NAVIGATION_BAR);
        }
    }

    public boolean isGlobalHeaderVisible() {
        return navigationBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Never shown over the paywall. A one-shot layout listener restores header focus only after
     * the drop animation has ended; it removes itself at that point and stays registered until
     * then.
     */
    public void showGlobalHeader() {
        if (!isPaywallPageDisplayed() && !isGlobalHeaderVisible()) {
            isDuringHeaderAnim = true;
            AnimationUtils.dropView(navigationBar, getResources().getDimensionPixelOffset(R.dimen.height_navigation_bar), () -> isDuringHeaderAnim = false);
            sendBroadcastWithAction(ACTION_SHOW_NAVIGATION_BAR);
            navigationBar.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (!isDuringHeaderAnim && navigationBar.getVisibility() == View.VISIBLE) {
                                restoreGlobalHeaderFocus();
                                navigationBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }
    }

    private void restoreGlobalHeaderFocus() {
        // In the out-of-region layout the sign button takes focus whatever was focused before;
        // otherwise the last focused button wins, and a tab, or nothing recorded, focuses the tab
        // of the current pager page.
        if (apptvViewModel.isRegionOOC() || lastFocusedNavBarChildViewId == signBtn.getId()) {
            signBtn.requestFocus();
        } else if (lastFocusedNavBarChildViewId == menuBtn.getId()) {
            menuBtn.requestFocus();
        } else if (lastFocusedNavBarChildViewId == searchBtn.getId()) {
            searchBtn.requestFocus();
        } else if (lastFocusedNavBarChildViewId == profileBtn.getId()) {
            profileBtn.requestFocus();
        } else {
            requestFocusNavBarTabChildAtIndex(homePager.getCurrentItem());
        }

    }

    /**
     * Moves focus one tab left by index. For example, with 4 tabs and focus on index 2, index 1 is
     * focused; on index 0 the key is consumed so focus cannot leave the first tab; from the search
     * button focus jumps to the last tab, index 3.
     */
    private boolean handleFocusLeftForNavBarElements() {
        boolean didHandleFocusLeft = false;
        if (isNavBarTabsPreparedAndShown()) {
            int numberOfTabs = tabLayout.getChildCount();
            int indexForCurrentlyFocusedChildView = getLastFocusedNavBarTabIndex();

            if (indexForCurrentlyFocusedChildView >= 0 && indexForCurrentlyFocusedChildView < numberOfTabs) {
                if (indexForCurrentlyFocusedChildView == 0) {
                    didHandleFocusLeft = true; // Consume event, do not allow to move before first tab
                } else {
                    didHandleFocusLeft = focusNavBarTabChildAtIndex(indexForCurrentlyFocusedChildView - 1);
                }
            } else if (lastFocusedNavBarChildViewId == searchBtn.getId()) { // Move from search to last tab
                didHandleFocusLeft = focusNavBarTabChildAtIndex(numberOfTabs - 1);
            }
        }
        return didHandleFocusLeft;
    }

    /**
     * Moves focus one tab right; from the last tab focus goes to the search button. Keys from
     * non-tab elements are not handled here.
     */
    private boolean handleFocusRightForNavBarElements() {
        boolean didHandleFocusRight = false;
        if (isNavBarTabsPreparedAndShown()) {
            int numberOfTabs = tabLayout.getChildCount();
            int indexForCurrentlyFocusedChildView = getLastFocusedNavBarTabIndex();

            if (indexForCurrentlyFocusedChildView >= 0 && indexForCurrentlyFocusedChildView < numberOfTabs) {
                if (indexForCurrentlyFocusedChildView == numberOfTabs - 1) { // Current focus is last tab, move to search button
                    didHandleFocusRight = searchBtn.requestFocus();
                } else {
                    didHandleFocusRight = focusNavBarTabChildAtIndex(indexForCurrentlyFocusedChildView + 1);
                }
            }
        }
        return didHandleFocusRight;
    }

    /**
     * The header counts as ready once it has at least one tab and is visible.
     */
    private boolean isNavBarTabsPreparedAndShown() {
        return tabLayout != null && tabLayout.getChildAt(0) != null && isGlobalHeaderVisible();
    }

    /**
     * Finds which tab container holds the view with the remembered id; the result is -1 when that
     * id belongs to a non-tab element such as the menu button. Because tab ids are generated
     * uniquely, at most one container matches.
     */
    private int getLastFocusedNavBarTabIndex() {
        int lastFocusedNavBarChildIndex = -1;
        if (isNavBarTabsPreparedAndShown()) {
            int numberOfTabs = tabLayout.getChildCount();

            // Get index of currently focused tab button within nav bar
            for (int i = 0; i < numberOfTabs; i++) {
                View itemContainer = tabLayout.getChildAt(i);
                TextView tabBtn = itemContainer.findViewById(lastFocusedNavBarChildViewId);
                if (tabBtn != null) {
                    lastFocusedNavBarChildIndex = i;
                }
            }
        }
        return lastFocusedNavBarChildIndex;
    }

    private void setSignUpAvailability() {
        // Posted to the main thread because loadData calls this from an IO thread. The sign-up
        // button is hidden here, so limitNavBarRightNavigation then keeps right focus on the
        // profile button.
        runOnUiThread(() -> {
            signUpBtn.setVisibility(View.GONE);
            profileBtn.setNextFocusRightId(profileBtn.getId());
            limitNavBarRightNavigation();
        });
    }

    private void limitNavBarRightNavigation() {
        if (signUpBtn.getVisibility() == View.VISIBLE)
            profileBtn.setNextFocusRightId(signUpBtn.getId());
        else
            profileBtn.setNextFocusRightId(profileBtn.getId());
    }

    private void initNavBarViewsForLauncher() {
        // Settings and notifications buttons exist only where isAndroidTvOtl is true, with down
        // focus kept on themselves; elsewhere they are hidden.
        if (DeviceUtils.isAndroidTvOtl()) {
            btnSettings.setNextFocusDownId(btnSettings.getId());
            btnSettings.setOnClickListener(navBarExtrasClickListener);
            btnNotifications.setNextFocusDownId(btnNotifications.getId());
            btnNotifications.setOnClickListener(navBarExtrasClickListener);
        } else {
            btnSettings.setVisibility(View.GONE);
            btnNotifications.setVisibility(View.GONE);
        }
    }

    public void openSignInActivity() {
        // Delegates with no content id.
        openSignInActivity(null);
    }

    /**
     * Open sign up activity for authentication
     */
    public void openSignUpActivity() {
        openSignUpActivity(null);
    }

    protected void handlePageUpdates(Pair<PageModel.Action, String> pair) {
        // Push and pop actions rebuild the top page; a missing page shows the not-found handling;
        // any other action is only logged.
        if (pair != null && pair.first != null) {
            switch (pair.first) {
                case ROOT_PUSHED:
                case PUSHED:
                case POPPED:
                    onPageUpdate(pair);
                    break;
                case PAGE_NOT_FOUND:
                    onPageNotFound();
                    break;
                default:
                    AxisLogger.instance().e(TAG, MessageFormat.format("{0} page action is not defined and ignored", pair.first));
            }
        }
    }

    /**
     * Empties the stack immediately but switches the pager 100 ms later on the main handler,
     * catching and logging any exception from setCurrentItem.
     */
    private void clearPageStackAndShowCategoryPage(final int tagIndex, final int currentFocusedBtn) {
        if (shouldClearPageStack(currentFocusedBtn)) {
            apptvViewModel.updateTaDataOnMenuItemFocus();
            homePager.setVisibility(View.VISIBLE);
            uiHandler.postDelayed(() -> {
                try {
                    homePager.setCurrentItem(tagIndex);
                } catch (Exception ex) {
                    AxisLogger.instance().e(TAG, "checkAndClearPageStack - " + CommonUtils.getErrorMessage(ex));
                    ex.printStackTrace();
                }
            }, 100);
            clearPageStack();
        }
    }

    /**
     * Check if home fragments should be cleared and user is already on page stack
     *
     * @param currentFocusedBtn currently focused button id
     * @return boolean
     */
    private boolean shouldClearPageStack(int currentFocusedBtn) {
        // For example, with pages stacked over tab 1, refocusing the same tab keeps the stack,
        // while focusing another tab clears it.
        return (getSupportFragmentManager().getBackStackEntryCount() == 0 && isPageRouteStackEmpty())
                || (getSupportFragmentManager().getBackStackEntryCount() > 0
                && lastFocusedNavBarChildViewId != currentFocusedBtn);
    }

    private void openPageWithPath(String pagePath) {
        // Empty paths and paths without a route are ignored; a match goes through the view model,
        // and the page arrives through the page-update stream.
        if (TextUtils.isEmpty(pagePath)) return;

        PageRoute pageRoute = apptvViewModel.lookupPageRouteWithPath(pagePath);

        if (pageRoute == null) return;

        apptvViewModel.changePage(pageRoute.getPath(), false);
    }

    /**
     * Pops from the top until it has popped an entry whose name contains fragTag (that entry
     * included) or the stack is empty. For example, with entries [A, AccountFragment1, B], B and
     * then AccountFragment1 are popped and A remains.
     */
    private void popFragment(String fragTag) {
        // Nothing has been popped yet, so the search starts with no match found.
        boolean isFragmentFound = false;

        boolean shouldTrySearch = true;
        while (!isFragmentFound & shouldTrySearch) {
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

            if (backStackEntryCount == 0) {
                shouldTrySearch = false;
                break;
            }
            String stackFragTag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();
            if (!TextUtils.isEmpty(stackFragTag) && stackFragTag.contains(fragTag)) {
                isFragmentFound = true;
            }

            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    private void populatePage(PageRoute pageRoute, PageModel.Action action) {
        // The pager is hidden whenever a page fragment is pushed over it.
        homePager.setVisibility(View.GONE);
        PageFactory pageFactory = new PageFactory();
        Fragment fragment = pageFactory.getPageFragment(pageRoute, true, null);

        if (fragment != null) {
            // requireArguments throws when the factory created the fragment without an arguments
            // bundle, so the factory must always set one.
            fragment.requireArguments().putString(ARGUMENTS_PATH_KEY, pageRoute.getPath());
            fragment.requireArguments().putBoolean("deeplink", isDeepLinkIntent);
            // Account and search pages get fixed tags so hasPopulateAccountPage and
            // populateSearchPage can find them; other pages are added untagged.
            if (!TextUtils.isEmpty(pageRoute.getTemplate()) && pageRoute.getTemplate().equals("AccountNew")) {
                addFragmentWithTag(fragment, action, "AccountNew");
            } else if (!TextUtils.isEmpty(pageRoute.getTemplate()) && pageRoute.getTemplate().equals("Search")) {
                addFragmentWithTag(fragment, action, "Search");
            } else {
                addFragment(fragment, action);
            }
        }
    }

    private void addImmersiveModeFragment() {
        // Added only once; it replaces whatever is in the content frame and is committed
        // synchronously.
        if (getSupportFragmentManager().findFragmentByTag(FRAG_IMMERSIVE_MODE_TAG) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(android.R.id.content, new ImmersiveModeFragment(), FRAG_IMMERSIVE_MODE_TAG);
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void addFragment(Fragment fragment, PageModel.Action action) {
        // When pageNavigator yields no transaction nothing is added; pending transactions are
        // executed so getTopFragment sees the new page at once.
        FragmentTransaction transaction = pageNavigator(fragment, action);
        if (transaction != null) {
            transaction.replace(R.id.page_fragment_container, fragment);
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void addFragmentWithTag(Fragment fragment, PageModel.Action action, String fragTag) {
        FragmentTransaction transaction = pageNavigator(fragment, action);
        if (transaction != null) {
            transaction.replace(R.id.page_fragment_container, fragment, fragTag);
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Uses the selected pager page when nothing is stacked, otherwise the fragment in the page
     * container; null unless that fragment is a PageFragment visible to the user.
     */
    private PageFragment getTopFragment() {
        Fragment fragment;
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            fragment = currentPageFragment;
        } else {
            fragment = getCurrentFragment();
        }

        if (fragment instanceof PageFragment && fragment.getUserVisibleHint()) {
            return (PageFragment) fragment;
        }
        return null;
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.page_fragment_container);
    }

    /**
     * Only the top back-stack entry is checked, by substring match on its name; an empty stack
     * gives false.
     */
    private boolean isFragmentTop(String fragTag) {
        boolean isFragmentTop = false;
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 0)
            return false;

        String stackFragTag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();
        if (!TextUtils.isEmpty(stackFragTag) && stackFragTag.contains(fragTag)) {
            isFragmentTop = true;
        }
        return isFragmentTop;
    }

    @OnPageChange(R.id.home_pager)
    @SuppressWarnings("unused")
    void onFeaturedPageSelected(int position) {
        // Asks the view model for the path of the featured page at the newly selected pager
        // position.
        apptvViewModel.getFeaturedPagePath(position);
    }

    @SuppressWarnings("PMD.NullAssignment")
    private void onPageUpdate(Pair<PageModel.Action, String> pair) {
        // Saves the focus of the outgoing page: under ARG_ROOT when the pager is showing,
        // otherwise under the current top path. The profile-edit page instead copies the focus
        // saved for the current path. nextPagePath then becomes the incoming path. For example,
        // home to "/movies" stores focus under ARG_ROOT, and "/movies" to an item page stores it
        // under "/movies".
        String tempNextPagePath = nextPagePath;
        if (apptvViewModel.getPageRoute() != null) {
            tempNextPagePath = apptvViewModel.getPagePath();
        }

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            pageLastFocusViewMap.put(ARG_ROOT, getCurrentFocus());
        } else if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            if ("/account/profiles/edit".equals(tempNextPagePath)) {
                View lastView = pageLastFocusViewMap.get(nextPagePath);
                pageLastFocusViewMap.put(tempNextPagePath, lastView);
            } else {
                pageLastFocusViewMap.put(nextPagePath, getCurrentFocus());
            }
        }
        nextPagePath = tempNextPagePath;
        populatePage(apptvViewModel.getPageRoute(), pair.first);
    }

    private void navigateBack() {
        // With the account page on top, back only moves focus to its first item, or shows the
        // header when that fails, and nothing is popped.
        if (isFragmentTop("AccountFragment")) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Fragment currentFragment = fragments.get(fragments.size() - 1);
            if (currentFragment instanceof AccountFragment) {
                AccountFragment accountFragment = (AccountFragment) currentFragment;

                if (!accountFragment.tryFocusFirstItem()) {
                    showGlobalHeader();
                }
            }
            return;
        }

        // Fragment auto focus is disabled during the pop and re-enabled on every exit path, so the
        // restored focus is not overridden.
        disableFragmentAutoFocus();

        if (!navigationManager.navigateBack(this, getSupportFragmentManager())) {
            enableFragmentAutoFocus();
            return;
        }

        // When the pop empties the stack: menu/profile/search focus at root brings back the
        // header, a deep-link origin resets to the first tab at the top of its list, and otherwise
        // the saved root focus is restored over the visible pager.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (shouldBackToGlobalHeader()) {
                showGlobalHeader();
                requestFocusNavBarTabChildAtIndex(0);
                enableFragmentAutoFocus();
            } else if (isBackFromDeeplink) {
                isBackFromDeeplink = false;
                requestFocusNavBarTabChildAtIndex(0);
                scrollToTop();
                showGlobalHeader();
                enableFragmentAutoFocus();
            } else {
                setupFocusViewOnBack(ARG_ROOT);
                homePager.setVisibility(View.VISIBLE);
            }
        } else if (apptvViewModel.getPageRoute() != null) {
            String pagePath = apptvViewModel.getPagePath();
            setupFocusViewOnBack(pagePath);

            nextPagePath = apptvViewModel.getPagePath();
            if ("/account".equals(nextPagePath) || "/search".equals(nextPagePath)) {
                hideGlobalHeaderNoSmooth();
            }
        } else {
            setupFocusViewOnBack(nextPagePath);
        }
        enableFragmentAutoFocus();
        AxisLogger.instance().i(TAG, "Back navigation did not complete, framework error");
    }

    /**
     * True when the focus saved at root was the menu, profile or search button.
     */
    private boolean shouldBackToGlobalHeader() {
        boolean isShow = false;
        View view = pageLastFocusViewMap.get(ARG_ROOT);

        if (view != null && (view.getId() == R.id.ic_menu_btn || view.getId() == R.id.ic_profile_btn || view.getId() == R.id.ic_search_btn)) {
            isShow = true;
        }

        return isShow;
    }

    /**
     * Restores the saved focus for the path and then re-enables fragment auto focus. The d8 main
     * layout is focused in a posted task rather than immediately; without a saved view only auto
     * focus is re-enabled.
     */
    private void setupFocusViewOnBack(final String pagePath) {
        final View view = pageLastFocusViewMap.get(pagePath);
        if (view != null) {
            if (view.getId() != R.id.d8_main_layout) {
                view.requestFocus();
                enableFragmentAutoFocus();
            } else {
                view.post(() -> {
                    view.requestFocus();
                    enableFragmentAutoFocus();
                });
            }
        } else {
            enableFragmentAutoFocus();
        }
    }

    private boolean hasPopulateAccountPage() {
        // The account page is found by the tag populatePage gives the AccountNew template.
        return getSupportFragmentManager().findFragmentByTag("AccountNew") != null;
    }

    private void populateAccountPage() {
        // Clear stack of the account page if there was any
        if (hasPopulateAccountPage()) {
            if (isFragmentTop("AccountFragment"))
                return;
            else
                popFragment("AccountFragment");
        }
        homePager.setVisibility(View.GONE);

        // Registers a SwitchProfiles route in the site map once, when it is missing, before the
        // account page is requested.
        if (apptvViewModel.lookupPageRouteWithKey("SwitchProfiles") == null) {
            PageSummary pageSummary = new PageSummary();
            pageSummary.setPath("SwitchProfiles");
            pageSummary.setKey("SwitchProfiles");
            pageSummary.setTemplate(PageTemplate.ACCOUNT_SWITCH_PROFILE.toString());
            apptvViewModel.addSiteMapItem(pageSummary);
        }

        // The account page is opened through the view model and is pushed later by the page-update
        // stream.
        PageRoute accountFragment = apptvViewModel.lookupPageRouteWithKey("AccountNew");
        if (accountFragment != null)
            apptvViewModel.changePage(accountFragment.getPath(), false);
    }

    private void populateSearchPage() {
        // Clear stack of the search page if there was any
        if (getSupportFragmentManager().findFragmentByTag("Search") != null) {
            if (isFragmentTop(SEARCH_FRAGMENT_TAG))
                return;
            else
                popFragment(SEARCH_FRAGMENT_TAG);
        }

        PageRoute searchFragment = apptvViewModel.lookupPageRouteWithKey("Search");

        if (searchFragment != null)
            apptvViewModel.changePage(searchFragment.getPath(), false);
    }

    private void onSearchClick() {
        // Where isAndroidTvOtl is true the system assistant opens with the keyboard search type in
        // a fresh task; elsewhere a simulated DOWN moves focus from the search button into the
        // already opened search page.
        if (DeviceUtils.isAndroidTvOtl()) {
            Intent searchIntent = new Intent(Intent.ACTION_ASSIST).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            searchIntent.putExtra(EXTRA_SEARCH_TYPE, SEARCH_TYPE_KEYBOARD);
            startActivity(searchIntent);
        } else {
            CommonUtils.simulateAction(KeyEvent.KEYCODE_DPAD_DOWN, true);
        }
    }

    /**
     * Only where isAndroidTvOtl is true: the last path segment of the intent data is looked up as
     * the _id of a row in the google_search_result table, and a matching row's videoUrl is opened
     * as a page with the header hidden. The cursor is closed whether or not a row matched, and
     * focus memory points at the search button afterwards.
     */
    private void onNewIntentSearch(Intent intent) {
        if (!DeviceUtils.isAndroidTvOtl())
            return;

        final Uri uri = intent.getData();
        final String mediaId = uri != null ? uri.getLastPathSegment() : null;
        SQLiteDatabase database = openHelper.getWritableDatabase();

        Cursor cursor = database.query("google_search_result",
                null,
                "_id = ?",
                new String[]{mediaId},
                null,
                null,
                null);

        if (cursor != null && cursor.moveToNext()) {
            Video video = (Video) videoCursorMapper.convert(cursor);
            navigationBar.setVisibility(View.GONE);
            apptvViewModel.changePage(video.videoUrl, false);
        }
        if (cursor != null) {
            cursor.close();
        }

        lastFocusedNavBarChildViewId = searchBtn.getId();
    }

    /**
     * Only where isAndroidTvOtl is true: posts the home event, empties the stack and returns to
     * the first tab with the header shown; an online, unauthorized user with mandatory sign-in
     * sees a toast and the sign-in screen after the delay.
     */
    private void onNewIntentHome(String event) {
        if (!DeviceUtils.isAndroidTvOtl())
            return;

        RxEventBus.getInstance().postBackToHomeRequest(event);
        clearPageStack();
        showGlobalHeader();
        homePager.setVisibility(View.VISIBLE);
        requestFocusNavBarTabChildAtIndex(0);
        if (!apptvViewModel.isLauncherOffline() && !apptvViewModel.isAuthorized() && apptvViewModel.getMandatorySignIn()) {
            disposables.add(Completable.timer(REOPEN_SIGN_IN_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        ToastUtils.showToast(this, R.string.toast_sign_in);
                        openSignInActivity();
                    }));
        }
    }

    private void notifyActivityResultToDetailFragment(int requestCode, int resultCode, Intent data) {
        // Every attached ItemDetailFragment receives the result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ItemDetailFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Reopens a retained page unless its template is search or account; whether changePage
     * accepted it decides isBackFromDeeplink, so back then returns to the first tab.
     */
    private void openLastPageBeforeLogin(String lastPagePath) {
        PageRoute pageRoute = apptvViewModel.lookupPageRouteWithPath(lastPagePath);
        if (pageRoute != null) {
            if (!pageRoute.getTemplate().equals(PageTemplate.SEARCH.getTemplateValue())
                    && !pageRoute.getTemplate().equals(PageTemplate.ACCOUNT.getTemplateValue())) {
                onOpenPageFromMenu(pageRoute.getPath());
                isBackFromDeeplink = apptvViewModel.changePage(pageRoute.getPath(), false);
                hideGlobalHeader();
            }
        }
    }

    public void forceSignIn() {
        // The force_sign_in meta-data flag only logs; offline launchers refresh; otherwise the app
        // config is loaded from the view model.
        if (ControlAssistance.getAppMetaDataBoolean("force_sign_in", getApplication())) {
            AxisLogger.instance().i(TAG, "Sign in design workflow not yet defined");
        } else if (apptvViewModel.isLauncherOffline()) {
            refresh();
        } else {
            apptvViewModel.loadAppConfig();
        }
    }

    private void onAutoSignInComplete() {
        // An authorized session fires the existing-session event, builds the screen and swaps the
        // sign button for the profile controls; otherwise the screen is just refreshed.
        if (apptvViewModel.isAuthorized()) {
            apptvViewModel.triggerExistingSessionSignInEvent();
            onPopulate();
            updateNavBarExtrasAfterSignIn();
        } else {
            refresh();
        }
    }

    private void hardRefresh() {
        // Clears cached user data and analytics tables, empties the page stack and restarts this
        // activity with a cleared task and no transition animation.
        apptvViewModel.clearCachedUserData();
        apptvViewModel.clearThinkAnalyticsTables();
        clearPageStack();
        OpenPageUtils.startActivityWithClear(this, MainActivity.class);
        overridePendingTransition(0, 0);
    }

    private void updateNavBarExtrasAfterSignIn() {
        // The header controls change only when the launcher is online; the profile button stays
        // hidden for out-of-region users.
        if (!apptvViewModel.isLauncherOffline()) {
            signBtn.setVisibility(View.GONE);
            if (!apptvViewModel.isRegionOOC()) {
                profileBtn.setVisibility(View.VISIBLE);
            }
            setSignUpAvailability();
        }

        if (tabLayout != null && tabLayout.getChildAt(0) != null)
            tabLayout.getChildAt(0).requestFocus();
        else
            menuBtn.requestFocus();
    }

    private void onPlayerActivityResult(Intent data) {
        // A returned page path wins; with only a show id, the item is fetched first and its path
        // opened, and a failed fetch shows a toast.
        String nextPagePath = data.getStringExtra("item_path");
        String showId = data.getStringExtra("show_id");
        if (!TextUtils.isEmpty(nextPagePath)) {
            openPageWithPath(nextPagePath);
        } else if (!TextUtils.isEmpty(showId)) {
            ItemParams params = new ItemParams(showId);
            disposables.add(apptvViewModel.getItem(params)
                    .doOnSuccess(itemDetail -> openPageWithPath(itemDetail.getPath()))
                    .doOnError(throwable -> ToastUtils.showLongToast(this, "Open detail page failed."))
                    .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
        }
    }

    private void loadHomePage() {
        // Order matters: the header and pager are built first, onPostPopulate removes the cover
        // and handles a deep link, then a retained page and deep-link autoplay run.
        applyData();
        onPostPopulate();
        retainLastPageAfterLogin();
        autoPlayDeepLinkContentAfterLogin();
    }

    private void applyData() {
        navigationBar.setVisibility(View.VISIBLE);

        // Offline launchers go straight to the offline header state.
        if (apptvViewModel.isLauncherOffline()) {
            onInternetDisconnect();
        }

        navBarPageRoutes = apptvViewModel.getFeaturedPageRoutes();

        // Tabs are trimmed before the adapter is created, so the adapter gets the same trimmed
        // routes the tabs show.
        prepareNavigationBar();
        if (tabLayout != null && tabLayout.getChildCount() > 0)
            tabLayout.getChildAt(0).requestFocus();
        else if (!apptvViewModel.isLauncherOffline())
            menuBtn.requestFocus();

        final NavBarPagerAdapter navBarPagerAdapter = new NavBarPagerAdapter(getSupportFragmentManager(), navBarPageRoutes);
        homePager.setAdapter(navBarPagerAdapter);
        // Swiping is disabled and no page transformer is used, so pages change only through
        // setCurrentItem.
        homePager.setPagingEnabled(false);
        homePager.setPageTransformer(true, null);
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                /* Do nothing */
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onPageSelected(int position) {
                apptvViewModel.triggerHeaderTabEvent();

                if (navBarPagerAdapter.getItem(position) instanceof PageFragment) {
                    currentPageFragment = (PageFragment) homePager.getAdapter().instantiateItem(homePager, position);
                } else {
                    currentPageFragment = null;
                }
                updateTaMenuInteraction(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                /* Do nothing */
            }
        });

        // The first page is recorded by hand because selecting the initial page does not call
        // onPageSelected.
        if (homePager.getAdapter() != null && homePager.getAdapter().getCount() > 0) {
            currentPageFragment = (PageFragment) homePager.getAdapter().instantiateItem(homePager, 0);
            updateTaMenuInteraction(0);
        }
    }

    private void saveLastPagePathBeforeHardRefresh() {
        // Nothing is saved when the last-free-episode marker is stored; otherwise the current page
        // path wins over the paywall deep-link item.
        if (!isLastFreeEpisodePlayed()) {
            if (apptvViewModel.getPageRoute() != null)
                savePagePathToRetain(apptvViewModel.getPagePath());
            else if (paywallDeepLinkItem != null)
                savePagePathToRetain(paywallDeepLinkItem.getPath());
        }
    }

    // Whether the stored content id marks the last free episode of a show
    private boolean isLastFreeEpisodePlayed() {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String contentId = sharedPrefs.getString("BritBoxContentID", null);
        return contentId != null && contentId.equalsIgnoreCase("LAST_FREE_EPISODE_OF_SHOW");
    }

    private void savePagePathToRetain(String pagePath) {
        // Empty paths are ignored; apply() writes the preference asynchronously.
        if (!TextUtils.isEmpty(pagePath)) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(KEY_LAST_PAGE_BEFORE_SIGN_IN, pagePath);
            editor.apply();
        }
    }

    private void retainLastPageAfterLogin() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String lastPagePath = sharedPrefs.getString(KEY_LAST_PAGE_BEFORE_SIGN_IN, null);
        // The key is cleared before the page is opened, so a retained path is reopened at most
        // once.
        if (!TextUtils.isEmpty(lastPagePath)) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(KEY_LAST_PAGE_BEFORE_SIGN_IN, null);
            editor.apply();
            openLastPageBeforeLogin(lastPagePath);
        }
    }

    private void scrollToTop() {
        // Scrolls the top page's list back to its first row, if that page has one.
        PageFragment fragment = getTopFragment();
        View rootView;
        if (fragment != null && fragment.getView() != null) {
            rootView = fragment.getView();
            RecyclerView listDetail = rootView.findViewById(R.id.rv_list);
            if (listDetail != null) {
                listDetail.smoothScrollToPosition(0);
            }
        }
    }

    private void logError(Throwable e) {
        // Errors from the connectivity stream are also reported as analytics error events.
        apptvViewModel.triggerAnalyticsErrorEvent(e);
        logCommonError(e);
    }

    private void showAutoSignInError() {
        DialogBuilder builder = new DialogBuilder();
        // Retrying finishes this activity, starts another auto sign-in and dismisses the dialog;
        // dismissing it any other way only finishes the activity.
        builder.show(builder.setErrorTitle(R.string.txt_dlg_error)
                .setErrorMessage(R.string.auto_sign_in_error)
                .setListener(() -> {
                    finish();
                    apptvViewModel.autoSignIn();
                    DialogBuilder.dismissCurrentDialog();
                })
                .setDismissListener(this::finish)
                .build());
    }
    private void showConfirmPinDialog(Consumer<Pair<ButtonAction, String>> action) {
        DialogFactory.createConfirmPinDialog(action)
                .show(getSupportFragmentManager(), PinFragment.TAG);
    }

    private void showAlertDialog(String title, String message, String buttonName) {
        // DialogFragment.show throws IllegalStateException when the activity state is already
        // saved; the alert is then skipped.
        try {
            DialogFactory.createErrorMessageDialog(title, message, buttonName, null, null)
                    .show(getSupportFragmentManager(), "error_alert");
        } catch (IllegalStateException ignore) {
        }
    }

    private void updateTaMenuInteraction(final int position) {
        // The position must index navBarPageRoutes; routes without a page route send no analytics
        // update.
        PageRoute pageRoute = navBarPageRoutes.get(position).getPageRoute();

        if (pageRoute != null) {
            apptvViewModel.updateTaMenuInteraction(pageRoute.getTemplate(), pageRoute.getPath());
        }
    }

    private void loadOocPage() {
        // Builds the out-of-region layout and then removes the cover and handles a deep link, like
        // loadHomePage but without retained pages.
        applyDataOoc();
        onPostPopulate();
    }

    private void applyDataOoc() {
        navigationBar.setVisibility(View.VISIBLE);
        if (apptvViewModel.isLauncherOffline()) {
            onInternetDisconnect();
        }

        // The out-of-region layout has no tabs and no search or sign-up button; the sign button
        // reads sign out or start watching by authorization and takes focus.
        navBarPageRoutes = apptvViewModel.getOocPageRoute();
        tabLayout.removeAllViews();

        searchBtn.setVisibility(View.GONE);
        signUpBtn.setVisibility(View.GONE);

        if (apptvViewModel.isAuthorized()) {
            signBtn.setText(R.string.sign_out);
        } else {
            signBtn.setText(R.string.start_watching);
        }
        signBtn.requestFocus();
        lastFocusedNavBarChildViewId = signBtn.getId();

        final NavBarPagerAdapter navBarPagerAdapter = new NavBarPagerAdapter(getSupportFragmentManager(), navBarPageRoutes);
        homePager.setAdapter(navBarPagerAdapter);
        homePager.setPagingEnabled(false);

        if (homePager.getAdapter() != null && homePager.getAdapter().getCount() > 0) {
            currentPageFragment = (PageFragment) homePager.getAdapter().instantiateItem(homePager, 0);
            updateTaMenuInteraction(0);
        }
    }

    private void handleDeepLinkIntent(Intent intent) {
        // A deep link is resolved in two lookups: its custom id gives an item id, and the fully
        // expanded item by id gives the page path to open.
        Pair<Boolean, String> request = apptvViewModel.isFromDeepLink(intent);

        isBackFromDeeplink = false;
        isDeepLinkIntent = request.first;

        if (isDeepLinkIntent) {
            // An empty second value leaves isDeepLinkIntent set without starting a lookup.
            if (!request.second.isEmpty()) {
                isBackFromDeeplink = true;
                getItemDetailsFromCustomIdAndDeepLink(request.second);
            }
        }
    }

    private void getItemDetailsFromCustomIdAndDeepLink(String customId) {
        ItemParams itemParams = new ItemParams(customId);
        itemParams.setUseCustomId(true);
        disposables.add(apptvViewModel.getItem(itemParams)
                .subscribeWith(CommonSubscribers.Singles
                        .listenToSuccessAndError(itemDetail -> {
                            // An item without an id ends the flow and clears the deep-link flag.
                            if (itemDetail != null && itemDetail.getId() != null) {
                                getItemDetailsFromContentIdAndDeepLink(itemDetail.getId());
                            } else {
                                isDeepLinkIntent = false;
                            }
                        }, throwable -> {
                            isDeepLinkIntent = false;
                            logDeepLinkError(null, throwable);
                        })));
    }

    private void getItemDetailsFromContentIdAndDeepLink(String id) {
        ItemParams contentById = new ItemParams(id);
        contentById.setExpandType(ItemParams.ExpandType.ALL);
        disposables.add(apptvViewModel.getItem(contentById)
                .subscribeWith(CommonSubscribers.Singles
                        .listenToSuccessAndError(item -> {
                            if (item != null && item.getPath() != null) {
                                tryOpeningDetailPageFromDeepLink(item.getPath());
                            } else {
                                isDeepLinkIntent = false;
                            }
                        }, throwable -> {
                            isDeepLinkIntent = false;
                            logDeepLinkError(null, throwable);
                        })));
    }

    /**
     * An already displayed path is treated as handled without asking the view model; on a detail
     * page handleDeepLink is called again. When handled, a detail page on top schedules autoplay,
     * and the header is hidden in every case.
     */
    private void tryOpeningDetailPageFromDeepLink(String path) {
        boolean requestWasHandled = true;
        PageFragment fragment = getTopFragment();
        boolean pageAlreadyDisplayed = apptvViewModel.isPageAlreadyDisplayed(path);
        if (!pageAlreadyDisplayed) {
            ApptvViewModel.HandleDeepLinkEvent result = apptvViewModel.handleDeepLink(path);
            if (fragment instanceof ItemDetailFragment)
                result = apptvViewModel.handleDeepLink(path);

            requestWasHandled = result != ApptvViewModel.HandleDeepLinkEvent.CANNOT_HANDLE;
        }

        if (requestWasHandled) {
            fragment = getTopFragment();
            if (fragment instanceof PageDetailBaseFragment) {
                ((PageDetailBaseFragment) fragment).scheduleDeepLinkAutoPlay();
            }
        }
        isDeepLinkIntent = false;
        hideGlobalHeader();
    }

    private void loadPaywallPage() {
        // Skipped when the paywall is already on screen, so repeated intents do not rebuild it.
        if (!isPaywallPageDisplayed()) {
            applyDataPaywall();
            onPostPopulate();
        }
    }

    private void applyDataPaywall() {
        // The paywall replaces the pager content and keeps the header hidden.
        navigationBar.setVisibility(View.GONE);
        if (apptvViewModel.isLauncherOffline()) {
            onInternetDisconnect();
        }

        navBarPageRoutes = apptvViewModel.getPaywallPageNavRoutes();
        final NavBarPagerAdapter navBarPagerAdapter = new NavBarPagerAdapter(getSupportFragmentManager(), navBarPageRoutes);
        homePager.setAdapter(navBarPagerAdapter);
        homePager.setPagingEnabled(false);

        if (homePager.getAdapter() != null && homePager.getAdapter().getCount() > 0) {
            currentPageFragment = (PageFragment) homePager.getAdapter().instantiateItem(homePager, 0);
            updateTaMenuInteraction(0);
        }
    }

    /**
     * Returns the previous value and clears the flag.
     */
    public boolean resetHomeLaunchedFromPaywall() {
        if (homeLaunchedFromPaywall) {
            homeLaunchedFromPaywall = false;
            return true;
        } else {
            return false;
        }
    }

    private boolean isPaywallPageDisplayed() {
        PageFragment fragment = getTopFragment();
        // The paywall is recognised by the top page's key, compared case-insensitively with
        // "LoggedOutHome".
        if (fragment != null && fragment.getPageKey() != null && fragment.getPageKey().equalsIgnoreCase("LoggedOutHome")) {
            return true;
        }
        return false;
    }

    public void openPageFromPaywall(String pagePath) {
        homeLaunchedFromPaywall = true;
        // Only paths longer than one character are retained, so "/" is not saved while "/movies"
        // is; loadHomePage then reopens it through retainLastPageAfterLogin.
        if (pagePath != null && pagePath.length() > 1)
            savePagePathToRetain(pagePath);
        loadHomePage();
    }

    //Handling paywall interactions
    private void handlePaywallAndDeeplink(Intent intent) {
        Pair<Boolean, String> request = apptvViewModel.isFromDeepLink(intent);
        if (request.first) {
            // The loader covers the screen while the deep-link item is looked up.
            progressLoader.setVisibility(View.VISIBLE);
            getItemDetailsFromCustomIdAndDeepLinkPaywall(request.second);
        } else {
            loadPaywallPage();
        }
    }

    private void getItemDetailsFromCustomIdAndDeepLinkPaywall(String customId) {
        ItemParams itemParams = new ItemParams(customId);
        itemParams.setUseCustomId(true);
        // When the custom-id lookup ends, whether it succeeded or failed, the loader is hidden and
        // the paywall is loaded; the second lookup runs on its own, so paywallDeepLinkItem may be
        // set after the paywall is already showing.
        disposables.add(apptvViewModel.getItem(itemParams).doFinally(() -> {
            resetHomeLaunchedFromPaywall();
            progressLoader.setVisibility(View.GONE);
            loadPaywallPage();
        }).subscribeWith(CommonSubscribers.Singles.listenToSuccessAndError(itemDetail -> {
            if (itemDetail != null && itemDetail.getId() != null && !itemDetail.getId().isEmpty()) {
                getItemDetailsFromContentIdAndDeepLinkPaywall(itemDetail.getId());
            }
        }, throwable -> logDeepLinkError(null, throwable))));
    }

    private void getItemDetailsFromContentIdAndDeepLinkPaywall(String id) {
        ItemParams contentById = new ItemParams(id);
        contentById.setExpandType(ItemParams.ExpandType.ALL);
        disposables.add(apptvViewModel.getItem(contentById)
                .subscribeWith(CommonSubscribers.Singles
                        .listenToSuccessAndError(item -> {
                            if (item != null) {
                                // Kept for sign-in/sign-up and for the hard-refresh path
                                // retention.
                                paywallDeepLinkItem = item;
                            }
                        }, throwable -> logDeepLinkError(null, throwable))));
    }

    public void openSignInActivityFromPaywall() {
        // The deep-link item's id, or null, is what reaches the sign-in screen.
        String path = paywallDeepLinkItem != null ? paywallDeepLinkItem.getId() : null;
        openSignInActivity(path);
    }

    public void openSignUpActivityFromPaywall() {
        String path = paywallDeepLinkItem != null ? paywallDeepLinkItem.getId() : null;
        openSignUpActivity(path);
    }

    // Language Switcher
    private void populateChangeLanguagePage() {
        // The selector's position callback maps back to a language model and applies it.
        ChangeLanguageFragment.newInstance(
                languageViewModel.createLanguageSelectorUiModel(
                        position -> handleLanguageSelection(languageViewModel.getLanguageUiModel(position))))
                .show(getSupportFragmentManager(), "");
    }

    private void handleLanguageSelection(LanguageUiModel languageUiModel) {
        // The new code is stored, applied to the locale and the activity restarted so every screen
        // reloads in that language.
        languageViewModel.updateLanguageCode(languageUiModel.getCode());
        updateLocale(languageUiModel.getCode());
        hardRefresh();
    }

    /**
     * Only codes with exactly one hyphen change the locale: "en-GB" becomes Locale("en", "GB"),
     * while "en" leaves it as it is.
     */
    private void updateLocale(String languageCode) {
        if (languageCode != null) {
            Configuration appConfig = getResources().getConfiguration();
            String[] language = languageCode.split("-");
            if (language.length == 2) {
                appConfig.setLocale(new Locale(language[0], language[1]));
            }
            createConfigurationContext(appConfig);
        }
    }

    private void updateLanguageInSession() {
        // Copies the session's language code into the language view model when the session has
        // one.
        if (apptvViewModel.getLanguageCode() != null) {
            languageViewModel.updateLanguageCode(apptvViewModel.getLanguageCode());
        }
    }

    private void onConnectivityChanged(ConnectivityModel.State newConnectedState) {
        // Repeated notifications of an unchanged state are dropped.
        if (!apptvViewModel.isConnectionStateSame(lastConnectionState, newConnectedState)) {
            lastConnectionState = newConnectedState;
            processConnectivityChanged(newConnectedState);
        }
    }

    private void processConnectivityChanged(ConnectivityModel.State connectedState) {
        // Where isAndroidTvOtl is false only a connection dialog is shown, and only while the
        // activity is at least resumed.
        if (!DeviceUtils.isAndroidTvOtl()) {
            if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                DialogUtils.connectStateChanged(connectedState == ConnectivityModel.State.CONNECTED);
            }
            return;
        }

        // Otherwise the offline UI is shown or removed, an open menu is dismissed and startup runs
        // again after a short delay.
        if (connectedState == ConnectivityModel.State.DISCONNECTED) {
            onInternetDisconnect();
        } else if (offlineView.getVisibility() == View.VISIBLE) {
            onInternetConnect();
        }
        if (menuFragment != null && menuFragment.getDialog() != null && menuFragment.getDialog().isShowing()) {
            menuFragment.dismiss();
        }
        refreshForConnectivityChange();
    }

    private void onInternetDisconnect() {
        // Going home first empties the page stack, then the offline bar appears and the menu and
        // sign-in area disappear while the settings button moves into their space.
        onNewIntentHome(HOME_SOURCE_INTERNET);
        offlineView.setVisibility(View.VISIBLE);
        menuBtn.setVisibility(View.GONE);
        signLayout.setVisibility(View.GONE);
        setDisconnectedSettingParams(this, btnSettings);
    }

    private void onInternetConnect() {
        offlineView.setVisibility(View.GONE);
        menuBtn.setVisibility(View.VISIBLE);
        signLayout.setVisibility(View.VISIBLE);
        setConnectedSettingParams(this, btnSettings);
    }

    private void setConnectedSettingParams(Context context, ImageButton settingBtn) {
        // Puts the settings button back to the left of the sign-in area with the search margin.
        RelativeLayout.LayoutParams settingLayoutParams = (RelativeLayout.LayoutParams) settingBtn.getLayoutParams();
        settingLayoutParams.rightMargin = UiUtils.getPixelDimensionRes(context, R.dimen.margin_right_gh_search);
        settingLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.sign_in_parent);
        settingBtn.setLayoutParams(settingLayoutParams);
    }

    private void setDisconnectedSettingParams(Context context, ImageButton settingBtn) {
        // Aligns the settings button to the parent with the sign-in margin while the sign-in area
        // is hidden.
        RelativeLayout.LayoutParams settingLayoutParams = (RelativeLayout.LayoutParams) settingBtn.getLayoutParams();
        settingLayoutParams.alignWithParent = true;
        settingLayoutParams.rightMargin = UiUtils.getPixelDimensionRes(context, R.dimen.margin_right_gh_sign_in);
        settingBtn.setLayoutParams(settingLayoutParams);
    }

    private void refreshForConnectivityChange() {
        // After the delay, a loaded app config only redoes sign-in completion; otherwise the whole
        // startup runs again.
        disposables.add(Completable.timer(START_UP_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (apptvViewModel.isAppConfigLoaded()) {
                        onAutoSignInComplete();
                    } else {
                        startUp();
                    }
                }));
    }

    private void openNotificationsPanel() {
        startActivity(new Intent("com.android.tv.action.OPEN_NOTIFICATIONS_PANEL"));
    }

    /**
     * When a menu entry opens the page that is already on top while the menu button has focus, a
     * simulated DOWN moves focus into that page instead.
     */
    private void onOpenPageFromMenu(String path) {
        PageFragment pageFragment = getTopFragment();
        View focusView = getCurrentFocus();
        if (pageFragment != null && !StringUtils.isNull(path)) {
            if (focusView != null
                    && focusView.getId() == R.id.ic_menu_btn
                    && path.equals(pageFragment.getPagePath())) {
                CommonUtils.simulateAction(KeyEvent.KEYCODE_DPAD_DOWN, false);
            }
        }
    }

    private void populateSwitchEnvironmentPage(String currentEnv) {
        ArrayList<String> envList = new ArrayList<>();

        // Lists the names of all available environments for the selector, which also receives the
        // current one.
        Environment environment = apptvViewModel.getEnvironmentServices();
        if (environment.getAvailable() != null) {
            for (EnvironmentItem item : environment.getAvailable()) {
                envList.add(item.getItemName());
            }
        }

        SwitchEnvironmentFragment fragment = SwitchEnvironmentFragment.newInstance(envList, currentEnv);
        fragment.show(getSupportFragmentManager(), "");

    }

    public void onSwitchProfileSuccess() {
        hardRefresh();
    }

    @Override
    public void call(String envName) {
        changeEnvSession(envName);
    }

    public void changeEnvSession(String selectedEnv) {
        // The session switches to the chosen environment, or to the default when the name matches
        // none; an authorized user is signed out first, then the activity restarts and the process
        // is killed.
        EnvironmentItem item = getCurrentEnv(selectedEnv);

        ((MainApplication) axisApp).updateEncSession(item);

        if (apptvViewModel.isAuthorized()) {
            disposables.add(apptvViewModel.signOut(true)
                    .doOnComplete(() -> {
                        hardRefresh();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    })
                    .subscribeWith(CommonSubscribers.Completables.doNothingOnError()));
        } else {
            hardRefresh();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * The last item whose name equals the selection wins; without a match the default item is
     * used, and the result is null only when there is no default either.
     */
    private EnvironmentItem getCurrentEnv(String selectedEnv) {
        EnvironmentItem currentEnv = null;
        Environment environment = apptvViewModel.getEnvironmentServices();

        if (environment.getAvailable() != null) {
            for (EnvironmentItem item : environment.getAvailable()) {
                if (item.getItemName().equals(selectedEnv)) {
                    currentEnv = item;
                }
            }
        }
        if (currentEnv == null && environment.getDefaultItem() != null) {
            currentEnv = environment.getDefaultItem();
        }
        return currentEnv;
    }

    @SuppressWarnings("FutureReturnValueIgnored")
    private void initEnvironment() {
        // The default environment is set up where isAndroidTvOtl is true or when this is not a
        // reference build.
        if (DeviceUtils.isAndroidTvOtl() || !EnvironmentUtils.getIsReference()) {
            setupTheDefaultEnvironment(null);
        }
    }

    private void setupTheDefaultEnvironment(EnvironmentItem currentEnv) {
        // With no item given, one is built from the application's base and CDN URLs; the menu is
        // told the current environment name and link, and switching is enabled either way.
        if (currentEnv == null) {
            currentEnv = new EnvironmentItem();
            currentEnv.setItemName(DEFAULT_ENV);
            currentEnv.setRocket(axisApp.getBaseUrl());
            currentEnv.setRocketCDN(axisApp.getBaseUrlCdn());
            MenuFragment.setCurrentEnv(DEFAULT_ENV);
            MenuFragment.setCurrentEnvLink(EnvironmentUtils.getDomainUrl("https://api.service.example", false));
        } else {
            MenuFragment.setCurrentEnv(currentEnv.getItemName());
            MenuFragment.setCurrentEnvLink(EnvironmentUtils.getDomainUrl(currentEnv.rocket, false));
        }
        MenuFragment.setCanSwitchEnvironment(true);
        apptvViewModel.getConfigModel().setCurrentEnvironment(currentEnv);
    }

    @SuppressWarnings("PMD.UselessParentheses")
    private void onMenuPageCategoryClicked(String title, String id) {
        // A category title matching a tab label case-insensitively selects that pager page and
        // focuses its tab, with the last match winning; for example "movies" selects a tab
        // labelled "Movies". Otherwise the id is treated as a page path, with "/account" routed to
        // the account page.
        int selectedTagId = -1;
        for (int i = 0; i < navBarPageRoutes.size(); i++) {
            if (navBarPageRoutes.get(i).getNavEntry().getLabel().equalsIgnoreCase(title)) {
                selectedTagId = i;
            }
        }
        if (selectedTagId > -1) {
            homePager.setCurrentItem(selectedTagId);
            if (tabLayout != null && tabLayout.getChildAt(selectedTagId) != null) {
                tabLayout.getChildAt(selectedTagId).requestFocus();
                // The simulated DOWN moves focus from the tab into the page that was just
                // selected.
                CommonUtils.simulateAction(KeyEvent.KEYCODE_DPAD_DOWN, false);
            } else
                menuBtn.requestFocus();
            menuFragment.dismiss();
        } else if (!StringUtils.isNull(id)) {
            if ("/account".equalsIgnoreCase(id)) {
                onOpenPageFromMenu(id);
                populateAccountPage();
                menuFragment.dismiss();
            } else {
                PageRoute pageRoute = apptvViewModel.lookupPageRouteWithPath(id);
                if (pageRoute != null) {
                    onOpenPageFromMenu(pageRoute.getPath());
                    apptvViewModel.changePage(pageRoute.getPath(), false);
                    menuFragment.dismiss();
                }
            }
        }
    }

    private void onMenuPageSubcategoryClicked(String id) {
        // Empty ids and paths without a route are ignored and the menu stays open.
        if (!TextUtils.isEmpty(id)) {
            PageRoute pageRoute = apptvViewModel.lookupPageRouteWithPath(id);
            if (pageRoute != null) {
                onOpenPageFromMenu(pageRoute.getPath());
                apptvViewModel.changePage(pageRoute.getPath(), false);
                menuFragment.dismiss();
            }
        }
    }

    private void onMenuPageLinkClicked(NavEntry navEntry) {
        // Account links go through populateAccountPage so an existing account page is reused;
        // other links open their route when one exists.
        if ("/account".equalsIgnoreCase(navEntry.getPath())) {
            onOpenPageFromMenu(navEntry.getPath());
            populateAccountPage();
            menuFragment.dismiss();
        } else {
            PageRoute pageRoute = apptvViewModel.lookupPageRouteWithPath(navEntry.getPath());
            if (pageRoute != null) {
                onOpenPageFromMenu(pageRoute.getPath());
                apptvViewModel.changePage(pageRoute.getPath(), false);
                menuFragment.dismiss();
            }
        }
    }

    private void openMenuFragment() {
        // The menu is built once, with the authorization state and language name of that moment;
        // later calls only show it again when it is not attached.
        if (menuFragment == null) {
            setMenuData(apptvViewModel.getNavigation());
            menuFragment = MenuFragment.newInstance(menuEntries);
            menuFragment.setOnLinkClickedListener(onLinkClickedListener);
            menuFragment.setOnCategoryClickedListener(onCategoryClickedListener);
            menuFragment.setOnSubcategoryClickedListener(onSubcategoryClickedListener);
            MenuFragment.setOnSwitchEnvironmentClickedListener(onSwitchEnvironmentClickedListener);
            menuFragment.setOnChangeLanguageClickedListener(onChangeLanguageClickedListener);
            menuFragment.setCurrentLanguage(languageViewModel.getCurrentLanguageName());
            menuFragment.setAuthorized(apptvViewModel.isAuthorized());
        }
        if (!menuFragment.isAdded()) {
            menuFragment.show(getSupportFragmentManager(), "menu");
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setMenuData(Navigation navigation) {
        if (menuEntries != null) {
            menuEntries.clear();
        }
        // Header entries come first, then the account entry labelled "Account" when its label is
        // empty, and the footer always last, labelled and routed "Footer2" when missing.
        menuEntries = new ArrayList<>(navigation.getHeader());
        NavEntry navAccount = navigation.getAccount();
        if (navAccount != null) {
            if (TextUtils.isEmpty(navAccount.getLabel())) {
                navAccount.setLabel("Account");
            }
            menuEntries.add(navAccount);
        }
        NavEntry navEntryFooter = navigation.getFooter();
        if (navEntryFooter != null) {
            if (TextUtils.isEmpty(navEntryFooter.getLabel())) {
                navEntryFooter.setLabel("Footer2");
            }
        } else {
            navEntryFooter = new NavEntry();
            navEntryFooter.setLabel("Footer2");
            navEntryFooter.setPath("Footer2");
        }
        MenuFragment.setFooterName(navEntryFooter.getLabel());
        menuEntries.add(navEntryFooter);
    }
}
