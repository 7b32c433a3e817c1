/*
 * Supplies one carousel page fragment per position, each built by HeroCarouselFactory from the
 * page entry template, the item, the config helper, a bottom margin and a full-screen flag. The
 * three constructors differ only in which of the last two values they set; a value left unset
 * keeps its default of false or 0. isInfiniteScroll reports true, and getItem wraps any position
 * at or past the item count back into the list, so the pager can run past the last item.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.adapter.BaseHeroCarouselAdapter;
import axis.androidtv.sdk.app.template.pageentry.hero.fragment.HeroCarouselFactory;

/**
 * Adapter for Hero Carousel Item List
 */
public class HeroCarouselAdapter extends BaseHeroCarouselAdapter {

    public final static String TAG = "HeroCarouselAdapter";

    /**
     * Template handed to the factory with every item.
     */
    private PageEntryTemplate entryTemplate;
    private HeroCarouselFactory carouselFactory;
    /**
     * Stays false unless the constructor taking a boolean is used.
     */
    private boolean isFullScreen;
    /**
     * Stays 0 unless the constructor taking an int is used.
     */
    private int h5MarginBottom;

    public HeroCarouselAdapter(FragmentManager fragmentManager,
                               ItemList itemList,
                               ListItemConfigHelper listItemConfigHelper,
                               PageEntryTemplate entryTemplate) {
        super(fragmentManager, itemList, listItemConfigHelper);
        this.entryTemplate = entryTemplate;
        this.carouselFactory = new HeroCarouselFactory();
    }

    /**
     * Same setup as the first constructor, plus the full-screen flag.
     */
    public HeroCarouselAdapter(FragmentManager fragmentManager,
                               ItemList itemList,
                               ListItemConfigHelper listItemConfigHelper,
                               PageEntryTemplate entryTemplate,
                               boolean isFullScreen) {
        super(fragmentManager, itemList, listItemConfigHelper);
        this.entryTemplate = entryTemplate;
        this.carouselFactory = new HeroCarouselFactory();
        this.isFullScreen = isFullScreen;
    }

    /**
     * Same setup as the first constructor, plus the bottom margin that is passed to the factory.
     */
    public HeroCarouselAdapter(FragmentManager fragmentManager,
                               ItemList itemList,
                               ListItemConfigHelper listItemConfigHelper,
                               PageEntryTemplate entryTemplate,
                               int h5MarginBottom) {
        super(fragmentManager, itemList, listItemConfigHelper);
        this.entryTemplate = entryTemplate;
        this.carouselFactory = new HeroCarouselFactory();
        this.h5MarginBottom = h5MarginBottom;
    }

    @Override
    public boolean isInfiniteScroll() {
        // Tells the base adapter that positions go past the item count; getItem folds them back.
        return true;
    }

    @Override
    public Fragment getItem(int pos) {
        // Positions below the item count pass through unchanged; otherwise the remainder is used,
        // e.g. with 5 items position 7 becomes 7 % 5 = 2.
        pos = pos >= itemList.getItems().size() ? pos % itemList.getItems().size() : pos;
        return carouselFactory.getFragment(entryTemplate,
                                           itemList.getItems().get(pos),
                                           listItemConfigHelper,
                                           h5MarginBottom,
                                           isFullScreen);
    }
}
