/*
 * Base for page screens that adds loading triggers, a progress bar and page-view analytics to
 * PageBaseFragment's populate cycle. onPrePopulate shows the subclass's progress bar, onPopulate
 * appends an optional bottom entry and reports the view, and onPostPopulate hides the bar. The
 * root view is inflated once and kept across view destruction, and isViewDestroyed carries the
 * fact of that teardown to the next entering animation. A featured page loads as soon as its view
 * exists; other dynamic pages load when their entering animation ends.
 */
package axis.androidtv.sdk.app.template.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.page.PageBaseFragment;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.PageUiUtilsKt;

import javax.inject.Inject;

public abstract class PageFragment extends PageBaseFragment {
    public static final String HIDE_GLOBAL_HEADER = "hide_global_header";
    public static final String BACK_TO_TOP = "back_to_top";
    protected static final int VISIBLE_BOOKMARK_ENTRY_COUNT = 2;
    /**
     * A page must have more entries than this before a bottom entry is appended; terms and
     * conditions pages are exempt.
     */
    private static final int VISIBLE_ENTRY_COUNT = 3;
    /**
     * Template name of the extra bottom entry, also used to detect one that was already appended.
     */
    public static final String PAGE_BOTTOM = "Detail Page Bottom";
    @Inject
    protected AnalyticsActions analyticsActions;
    protected Activity activity;
    protected boolean isFeatured = false;

    protected View rootView;

    protected boolean isViewDestroyed = false;

    /**
     * Subclasses set this to opt in; while it is false, addBottomEntry leaves the page unchanged.
     */
    protected boolean isAddBottomFragment = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle fragmentArguments = getArguments();
        // Missing arguments count as not featured, and only non-featured pages contribute an
        // options menu.
        isFeatured = fragmentArguments != null && fragmentArguments.getBoolean("is_featured", false);
        if (!isFeatured) setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the page view when the fragment becomes visible after its page has loaded;
        // triggerPageViewed checks both conditions.
        triggerPageViewed();
    }

    @Override
    protected void onPrePopulate() {
        super.onPrePopulate();

        ProgressBar progressBar = getPageProgressBar();

        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPopulate(final Page page) {
        super.onPopulate(page);
        addBottomEntry(page);
        triggerPageViewed();
    }

    @Override
    protected void onPostPopulate(final boolean hasLoaded) {
        super.onPostPopulate(hasLoaded);
        ProgressBar progressBar = getPageProgressBar();

        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    /**
     * Empty hook; subclasses override it to react to action strings such as HIDE_GLOBAL_HEADER or
     * BACK_TO_TOP.
     */
    public void onMainAction(String action) {

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the view hierarchy, and the entries in it, across back
        // navigation. setupLayout therefore runs once per fragment instance, not once per
        // onCreateView.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            setupLayout();
        }

        return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An entering fragment whose view was destroyed is returning from the back stack. The flag
        // is cleared at once so only that one transition is affected.
        final boolean skippedBack = enter && isViewDestroyed;
        isViewDestroyed = false;

        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);

        // When the base returns no animation, the transaction's resource id is loaded directly so
        // that a listener can still be attached.
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Non-featured dynamic pages load here, after the transition finishes, rather
                    // than in onViewCreated. A page that has already loaded is not fetched again.
                    if (getPage() == null && isDynamicPage()) {
                        loadPage();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Returning pages get the no_animation resource instead of the animation built above.
        if (skippedBack) {
            return AnimationUtils.loadAnimation(activity, R.anim.no_animation);
        }

        return animation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a fresh featured page loads at once; other pages wait for the animation listener.
        if (isFeatured && savedInstanceState == null && getPage() == null && isDynamicPage()) {
            loadPage();
        } else if (savedInstanceState != null && getPage() != null) {
            onPopulate(getPage()); // Re-populate a page restored from saved state
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
    }

    public abstract ProgressBar getPageProgressBar();

    public String getPagePath() {
        return pageRoute == null ? null : pageRoute.getPath();
    }

    public String getPageKey() {
        return getPage() == null ? null : getPage().getKey();
    }

    /**
     * Appends a PAGE_BOTTOM entry to the page's own entry list. With 4 entries and the last not a
     * bottom entry, a fifth is added; a page with 3 entries gets none; a second call on the
     * 5-entry page adds nothing, because its last entry is already the bottom one. A terms and
     * conditions page gets one whatever its count, unless any of its entries is already a bottom
     * entry.
     */
    protected void addBottomEntry(Page page) {
        if (!isAddBottomFragment) {
            return;
        }
        PageEntry bottomFragmentLoaderEntry = new PageEntry();
        bottomFragmentLoaderEntry.setTemplate(PAGE_BOTTOM);

        // Terms & conditions page always gets the bottom entry appended once
        if (PageUiUtilsKt.isTermsConditionsPage(page.getPath())) {
            if (!hasBottomEntry(page)) {
                page.getEntries().add(bottomFragmentLoaderEntry);
            }
            return;
        }
        int index = page.getEntries().size();
        if (index > VISIBLE_ENTRY_COUNT && !page.getEntries().get(index - 1).getTemplate()
                .equals(PAGE_BOTTOM)) {
            page.getEntries().add(bottomFragmentLoaderEntry);
        }
    }

    /**
     * Scans every entry and ignores case, unlike the exact last-entry check used for other pages.
     */
    private boolean hasBottomEntry(Page page) {
        for (PageEntry pageEntry : page.getEntries()) {
            if (pageEntry.getTemplate().equalsIgnoreCase(PAGE_BOTTOM))
                return true;
        }
        return false;
    }

    protected abstract void setupLayout();

    /**
     * Forwards the key only while focus is on the menu button; with no activity or no focused view
     * it does nothing.
     */
    protected void simulateDpadEvent(int keyDPadCode){
        View currentFocus =  getActivity() == null ? null : getActivity().getCurrentFocus();
        if (currentFocus == null) return;
        if (currentFocus.getId() == R.id.ic_menu_btn) {
            CommonUtils.simulateAction(keyDPadCode, false);
        }
    }
    /**
     * Sends nothing until the page has loaded and the fragment is visible to the user. Both
     * setUserVisibleHint and onPopulate call this, so the event goes out from whichever call finds
     * both conditions true.
     */
    protected void triggerPageViewed() {
        if (getUserVisibleHint() && getPage() != null) {
            sendPageViewedEvent(getPage());
        }
    }
    protected void sendPageViewedEvent(Page page) {
        // send page viewed event
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_DYNAMIC,
                new AnalyticsUiModel().page(page));
    }
}
