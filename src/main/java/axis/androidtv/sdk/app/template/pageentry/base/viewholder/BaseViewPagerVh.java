/*
 * Pager-based page entry holder. Its addView ignores the layout resource: it creates a pager, lets
 * the subclass arrange the item view in defineLayout, gives the pager a generated id and appends
 * it to the item view. The current-item accessors delegate directly to that pager.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import axis.androidtv.sdk.app.template.pageentry.base.adapter.BaseHeroCarouselAdapter;
import axis.androidtv.sdk.app.ui.widget.CustomTelevisionViewPager;

public abstract class BaseViewPagerVh extends BasePageEntryViewHolder {

    protected CustomTelevisionViewPager viewPager;
    private BaseHeroCarouselAdapter baseHeroCarouselAdapter;

    public BaseViewPagerVh(View view) {
        super(view);
    }

    @Override
    public void addView(int layoutResource) {
        // The pager is created before defineLayout, so subclasses can configure viewPager there.
        viewPager = new CustomTelevisionViewPager(itemView.getContext());
        defineLayout(itemView.getContext());
        // A generated id keeps each recycled row's pager distinct from the others.
        viewPager.setId(View.generateViewId());
        ViewGroup parentView = (ViewGroup) itemView;
        parentView.addView(viewPager);
    }

    public int getCurrentItem() {
        // Requires addView to have run first; before that, viewPager is null.
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    public BaseHeroCarouselAdapter getBaseHeroCarouselAdapter() {
        return baseHeroCarouselAdapter;
    }

    protected void setBaseHeroCarouselAdapter(BaseHeroCarouselAdapter baseHeroCarouselAdapter) {
        this.baseHeroCarouselAdapter = baseHeroCarouselAdapter;
    }

    protected abstract void defineLayout(Context context);
}
