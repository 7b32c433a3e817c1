/*
 * Pager adapter for a hero carousel whose pages come from an item list. It shows the items once
 * or, when a subclass turns on infinite scroll, repeated 21 times so paging can start from the
 * middle.
 */
package axis.androidtv.sdk.app.template.pageentry.base.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.service.model.ItemList;

public abstract class BaseHeroCarouselAdapter extends FragmentStatePagerAdapter {
    public final static String TAG = "BaseHeroCarouselAdapter";
    protected final ItemList itemList;
    protected final ListItemConfigHelper listItemConfigHelper;
    private static final int DEFAULT_COEFFICIENT = 21;

    public BaseHeroCarouselAdapter(FragmentManager fm, ItemList itemList, ListItemConfigHelper listItemConfigHelper) {
        super(fm);
        this.itemList = itemList;
        this.listItemConfigHelper = listItemConfigHelper;
    }

    @Override
    public int getCount() {
        return isInfiniteScroll() ? getCalculatePageCount() : getCountOfVisual();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle currentState = (Bundle) super.saveState();
        if (currentState != null) {
            // Drops the per-fragment saved states the superclass keeps under "states", so the rest
            // of the bundle is saved without them.
            currentState.putParcelableArray("states", null);
        }
        return currentState;
    }

    public int getCountOfVisual() {
        return itemList != null && itemList.getItems() != null ? itemList.getItems().size() : 0;
    }

    public int getDefaultPosition() {
        // Middle of the repeated range: 21 / 2 is 10 in integer arithmetic, so 5 items start at
        // position 50, which is the first item of the eleventh copy.
        return getCoefficient() / 2 * getCountOfVisual();
    }

    protected int getCalculatePageCount() {
        // Computed in long so that count * 21 can be capped at Integer.MAX_VALUE instead of
        // overflowing; 0 or 1 items are not repeated.
        long count = getCountOfVisual();
        return (int) (count > 1 ?
                (count * DEFAULT_COEFFICIENT <= Integer.MAX_VALUE ?
                        getCountOfVisual() * DEFAULT_COEFFICIENT :
                        Integer.MAX_VALUE) : count);
    }

    protected int getCoefficient() {
        return DEFAULT_COEFFICIENT;
    }

    public boolean isInfiniteScroll() {
        return false;
    }
}
