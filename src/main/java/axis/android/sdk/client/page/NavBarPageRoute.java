/*
 * Mutable pair that links a navigation entry to the page route resolved from its path; PageActions
 * builds these only for featured entries whose path resolves.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.service.model.NavEntry;

public class NavBarPageRoute {
    private PageRoute pageRoute;
    private NavEntry navEntry;

    public NavBarPageRoute(PageRoute pageRoute, NavEntry navEntry) {
        this.pageRoute = pageRoute;
        this.navEntry = navEntry;
    }

    public PageRoute getPageRoute() {
        return pageRoute;
    }

    public void setPageRoute(PageRoute pageRoute) {
        this.pageRoute = pageRoute;
    }

    public NavEntry getNavEntry() {
        return navEntry;
    }

    public void setNavEntry(NavEntry navEntry) {
        this.navEntry = navEntry;
    }
}
