/*
 * Pager adapter that builds one fragment per SeasonPagerItem through SeasonFragmentFactory and
 * remembers the current primary fragment. When the pager container is a CustomTelevisionViewPager,
 * each change of primary position hands the new fragment's view to the pager. getCurrentFragment
 * returns the most recent fragment passed to setPrimaryItem.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import axis.androidtv.sdk.app.template.pageentry.base.adapter.BaseSeasonItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.fragment.SeasonFragmentFactory;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.model.SeasonPagerItem;
import axis.androidtv.sdk.app.ui.widget.CustomTelevisionViewPager;

import java.util.List;

public class SeasonsPagerAdapter extends BaseSeasonItemAdapter {

    /**
     * Starts at -1, which matches no page, so the first setPrimaryItem call, including one for
     * page 0, counts as a change.
     */
    private int currentPosition = -1;

    private Fragment currentFragment;

    private SeasonFragmentFactory fragmentFactory = new SeasonFragmentFactory();

    public SeasonsPagerAdapter(FragmentManager fm, List<SeasonPagerItem> seasonPagerItems) {
        super(fm, seasonPagerItems);
    }


    @Override
    public Fragment getItem(int position) {

        // Called when a page needs a new fragment; seasonPagerItems is the list handed to the base
        // class, indexed by pager position.
        return fragmentFactory.getFragment(seasonPagerItems.get(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (container instanceof CustomTelevisionViewPager) {
            // Only a change of position is handled, because setPrimaryItem can be called
            // repeatedly for the same page.
            if (position != currentPosition) {
                currentFragment = (Fragment) object;
                CustomTelevisionViewPager pager = (CustomTelevisionViewPager) container;
                if (currentFragment != null && currentFragment.getView() != null) {
                    // currentPosition moves only once the fragment has a view. If the view does
                    // not exist yet, a later call for the same position tries again, while
                    // currentFragment is already updated.
                    currentPosition = position;
                    pager.setCurrentView(currentFragment.getView());
                }
            }
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
