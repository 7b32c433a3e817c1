/*
 * Builds the fragment for a page route. getPageFragment turns the route's template text into a
 * PageTemplate, and createPageFragment picks a fragment class from it, passing Static pages on to
 * staticPageResolver by their page key. configureFragment then attaches an argument bundle whose
 * keys are the ones fragments read back, such as is_featured in PageFragment.onCreate and
 * page_route in StaticPageFragment. The class keeps no state, so one shared instance can serve
 * every call.
 */
package axis.androidtv.sdk.app.template.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.NavEntry;
import axis.android.sdk.service.model.PageSummary;
import axis.androidtv.sdk.app.template.page.account.ui.AccountFragment;
import axis.androidtv.sdk.app.template.page.account.ui.ManageProfileFragment;
import axis.androidtv.sdk.app.template.page.account.ui.ProfileFragment;
import axis.androidtv.sdk.app.template.page.itemdetail.ItemDetailFragment;
import axis.androidtv.sdk.app.template.page.launcher.AppsPageFragment;
import axis.androidtv.sdk.app.template.page.launcher.OfflineFragment;
import axis.androidtv.sdk.app.template.page.list.ListDetailFragment;
import axis.androidtv.sdk.app.template.page.paywall.PaywallFragment;
import axis.androidtv.sdk.app.template.page.search.SearchFragment;

import javax.inject.Singleton;

@Singleton
public class PageFactory {
    /**
     * Returns null when the route has no page summary, unless the template is SEARCH. Search is
     * the only page built without a summary, and it then gets an empty key. An unknown template is
     * logged, but it still yields a DefaultFragment when a summary exists.
     */
    public Fragment getPageFragment(PageRoute pageRoute, boolean isFeatured, NavEntry navEntry) {
        PageTemplate template = PageTemplate.fromString(pageRoute.getTemplate());

        if (template == null) {
            AxisLogger.instance().e("Page Template not supported - template=[" + pageRoute.getTemplate() + "]");
        }
        PageSummary pageSummary = pageRoute.getPageSummary();

        if (pageSummary == null && (template == null || !template.equals(PageTemplate.SEARCH))) {
            return null;
        }

        // A null summary only reaches this point for SEARCH, whose branch never reads the key.
        Fragment fragment = createPageFragment(template, pageSummary != null ? pageSummary.getKey() : "");
        return configureFragment(pageRoute, fragment, isFeatured, pageRoute.convertTitle(), navEntry);
    }

    /**
     * Watched and bookmarks keys share StaticPageFragment, and profile add and edit share
     * ManageProfileFragment. Any other key falls back to DefaultFragment, including a key
     * StaticPage.fromString did not recognise (null).
     */
    private Fragment staticPageResolver(StaticPage key) {
        if (key != null) {
            switch (key) {
                case ACCOUNT_PROFILE_WATCHED:
                case ACCOUNT_PROFILE_BOOKMARKS:
                    return new StaticPageFragment();
                case ACCOUNT_PROFILE_ADD:
                case ACCOUNT_PROFILE_EDIT:
                    return new ManageProfileFragment();
                default:
                    return new DefaultFragment();
            }
        }
        return new DefaultFragment();
    }

    /**
     * REGISTER, CHOOSE_PLAN, the simple and complex support templates and ACCOUNT_LIBRARY get
     * DefaultFragment, the same as a null template or one with no branch.
     */
    private Fragment createPageFragment(PageTemplate template, String pageKey) {
        if (template == null) {
            return new DefaultFragment();
        }

        switch (template) {
            case HOME:
            case SUBCATEGORY:
            case SUPPORT:
                return new CategoryFragment();
            case ACCOUNT:
                return new AccountFragment();
            case MOVIE_DETAIL:
            case SHOW_DETAIL:
            case SEASON_DETAIL:
            case EPISODE_DETAIL:
            case PROGRAM_DETAIL:
            case SCHEDULE_DETAIL:
            case ITEM_DETAIL:
            case CHANNEL_DETAIL:
                return new ItemDetailFragment();
            case LIST_PAGE:
            case LIST_DETAIL:
            case LIVE:
            case STANDARD_LIST:
            case LIST_DETAIL_FEATURED:
            case EDITORIAL:
                return new ListDetailFragment();
            case REGISTER:
            case CHOOSE_PLAN:
            case SUPPORT_SIMPLE:
            case SUPPORT_COMPLEX:
            case ACCOUNT_LIBRARY:
                return new DefaultFragment();
            case ACCOUNT_SWITCH_PROFILE:
                return new ProfileFragment();
            case SEARCH:
                return new SearchFragment();
            case APPS:
                return new AppsPageFragment();
            case CATEGORY:
                // The comparison ignores case. For example, a key of LoggedOutHome or
                // loggedouthome gives PaywallFragment, and any other category key gives
                // CategoryFragment.
                if (pageKey.equalsIgnoreCase("LoggedOutHome")) {
                    return new PaywallFragment();
                } else {
                    return new CategoryFragment();
                }
            case STATIC_TEMPLATE:
                return staticPageResolver(StaticPage.fromString(pageKey));
            case OFF_LINE:
                return new OfflineFragment();
            case ACCOUNT_PROFILE_WATCHED:
            case ACCOUNT_PROFILE_BOOKMARK:
                return new StaticPageFragment();
            default:
                return new DefaultFragment();
        }
    }

    /**
     * Replaces any arguments already on the fragment, so it has to run before the fragment is
     * added and its state saved; after that Android rejects setArguments.
     */
    private Fragment configureFragment(PageRoute pageRoute, Fragment targetFragment, boolean isFeatured, String title, NavEntry navEntry) {
        targetFragment.setArguments(createPageBundle(pageRoute, isFeatured, title, navEntry));

        return targetFragment;
    }

    /**
     * navEntry may be null; putParcelable stores the null as is.
     */
    private Bundle createPageBundle(PageRoute pageRoute, boolean isFeatured, String title, NavEntry navEntry) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("page_route", pageRoute);
        bundle.putBoolean("is_featured", isFeatured);
        bundle.putString("fragment_title", title);
        bundle.putParcelable("page_nav_entry", navEntry);

        return bundle;
    }
}
