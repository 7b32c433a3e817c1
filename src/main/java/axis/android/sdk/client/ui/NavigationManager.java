/*
 * Keeps a FragmentManager back stack and the shared PageModel's page-route stack and page cache
 * moving together. The push methods hand back transactions already placed on the back stack, which
 * the caller fills and commits. clearBackStack, clearPageStack and popToRoot remove entries by the
 * id of a chosen entry. navigateBack removes one route and one fragment entry, or passes the back
 * press to the activity once the stack is empty. Every method except the push variants needs a
 * non-null FragmentManager.
 */
package axis.android.sdk.client.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import axis.android.sdk.client.page.PageModel;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.log.AxisLogger;

import javax.inject.Singleton;

@Singleton
public class NavigationManager {
    private final static String TAG = "NavigationManager";
    private final PageModel pageModel;

    public NavigationManager(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    /**
     * Returns an open transaction already added to the back stack with no name, or null when no
     * FragmentManager is given, so callers must check before adding fragments.
     */
    public FragmentTransaction push(FragmentManager fragmentManager) {
        return fragmentManager != null ? fragmentManager.beginTransaction().addToBackStack(null) : null;
    }

    public FragmentTransaction push(FragmentManager fragmentManager, String tag) {
        return fragmentManager != null ? fragmentManager.beginTransaction().addToBackStack(tag) : null;
    }

    /**
     * The pop from clearBackStack is queued, not immediate, so it runs before the returned
     * transaction once that is committed. This method dereferences fragmentManager, so it needs a
     * non-null manager although push accepts null.
     */
    public FragmentTransaction pushAsRoot(FragmentManager fragmentManager) {
        clearBackStack(fragmentManager);
        return push(fragmentManager);
    }

    public void clearBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Every later entry sits above entry 0, so popping it inclusively empties the whole
            // stack in one call.
            int id = fragmentManager.getBackStackEntryAt(0).getId();
            try {
                fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                AxisLogger.instance().e(TAG, "clearBackStack is not finished properly", e);
            }
        } else {
            AxisLogger.instance().w(TAG, "clearBackStack is called but fragment back stack is empty");
        }
    }

    /**
     * Drops the cached pages first, then the fragment entries, so both stores start empty
     * together.
     */
    public void clearPageStack(FragmentManager fragmentManager) {
        pageModel.clearPageCache();
        clearBackStack(fragmentManager);
    }

    public boolean isPageRouteStackEmpty() {
        return pageModel.isPageRouteStackEmpty();
    }

    /**
     * Returns true when the press goes to the activity or an entry was popped. It returns false
     * when entries remain but PageModel has no current route, leaving the caller to handle the
     * press.
     */
    public boolean navigateBack(Activity activity, FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            pageModel.clearPageCache();
            activity.onBackPressed();
            return true;
        }
        if (pageModel.getPageRoute() != null) {
            // removing last item from stack after verifying back stack
            pageModel.popPageRouteStack();
            // Pending commits are flushed first so that popBackStackImmediate sees a
            // just-committed push and removes the right entry.
            fragmentManager.executePendingTransactions();
            return fragmentManager.popBackStackImmediate();
        }
        return false;
    }

    public void popToRoot(FragmentManager fragmentManager) {
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount != 0) {
            // Runs once per back stack entry and pops routes until a root route is on top. For
            // example, 3 entries with routes root, A, B pop B, then A, then stop at root.
            for (int i = 0; i < backStackEntryCount; i++) {
                PageRoute pageRoute = pageModel.getPageRoute();
                if (pageRoute != null && !pageRoute.isRoot()) {
                    pageModel.popPageRouteStack();
                }
            }

            // When a root route remains, entry 1 is popped inclusively so entry 0 stays; otherwise
            // everything from entry 0 goes. With only one entry and a root route, nothing is
            // popped.
            int rootBackStackIndex = 0;
            PageRoute pageRoute = pageModel.getPageRoute();
            if (pageRoute != null && pageRoute.isRoot()) {
                rootBackStackIndex = 1;
            }

            if (rootBackStackIndex < backStackEntryCount) {
                fragmentManager.popBackStack(
                        fragmentManager.getBackStackEntryAt(rootBackStackIndex).getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            AxisLogger.instance().w(TAG,"Pop back stack is called but Fragment back stack count is 0");
        }
    }

    /**
     * After returning to the root, the options menu is rebuilt so the toolbar matches the root
     * page.
     */
    public void onUpNavigation(AppCompatActivity activity, FragmentManager fragmentManager) {
        popToRoot(fragmentManager);
        activity.supportInvalidateOptionsMenu();
    }

}
