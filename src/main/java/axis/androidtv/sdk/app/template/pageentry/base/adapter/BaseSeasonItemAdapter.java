/*
 * Supplies the page count and the page titles from a list given at construction; getItem is left
 * to subclasses.
 */
package axis.androidtv.sdk.app.template.pageentry.base.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import axis.androidtv.sdk.app.template.pageentry.itemdetail.model.SeasonPagerItem;

import java.util.List;

/**
 * Pager adapter with one page per season; subclasses build each page's fragment.
 */
public abstract class BaseSeasonItemAdapter extends FragmentStatePagerAdapter {

    protected final List<SeasonPagerItem> seasonPagerItems;

    public BaseSeasonItemAdapter(FragmentManager fm, List<SeasonPagerItem> seasonPagerItems) {
        super(fm);
        this.seasonPagerItems = seasonPagerItems;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so an adapter made without seasons shows nothing.
        return seasonPagerItems != null ? seasonPagerItems.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes straight from the item, so a null title gives a null page title.
        return seasonPagerItems.get(position).getTitle();
    }
}
