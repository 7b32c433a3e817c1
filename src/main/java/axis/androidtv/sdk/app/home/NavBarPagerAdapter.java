/*
 * Supplies one fragment per navigation-bar route to a pager. The route list given at construction
 * fixes the page count. Each position builds its fragment through the page factory, and its item
 * id comes from the route's hash code.
 */
package axis.androidtv.sdk.app.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import axis.android.sdk.client.page.NavBarPageRoute;
import axis.androidtv.sdk.app.template.page.PageFactory;

import java.util.List;

public class NavBarPagerAdapter extends FragmentPagerAdapter {

    private final List<NavBarPageRoute> navBarPageRoutes;

    public NavBarPagerAdapter(FragmentManager fm, List<NavBarPageRoute> navBarPageRoutes) {
        super(fm);
        this.navBarPageRoutes = navBarPageRoutes;
    }

    private PageFactory pageFactory = new PageFactory();

    @Override
    public Fragment getItem(int position) {
        NavBarPageRoute navBarPageRoute = navBarPageRoutes.get(position);
        return pageFactory.getPageFragment(navBarPageRoute.getPageRoute(), true, navBarPageRoute.getNavEntry());
    }

    /**
     * FragmentPagerAdapter uses this id to tag the fragments it keeps, so routes with equal hash
     * codes map to the same cached fragment.
     */
    @Override
    public long getItemId(int position) {
        return navBarPageRoutes.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return navBarPageRoutes.size();
    }
}
