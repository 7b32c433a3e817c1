/*
 * A hero carousel row for the H2 template that sizes and spaces the inherited view pager from
 * H2ViewModel and treats a list of one item or fewer as full screen. The base class receives the
 * list entry view model held inside H2ViewModel.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import axis.androidtv.sdk.app.template.pageentry.hero.viewmodel.H2ViewModel;

public class H2ViewHolder extends HeroCarouselViewHolder {

    private final H2ViewModel h2ViewModel;

    public H2ViewHolder(View itemView, H2ViewModel h2ViewModel, int rowResourceId) {
        super(itemView, h2ViewModel.getListEntryViewModel(), rowResourceId);
        this.h2ViewModel = h2ViewModel;
        // h2ViewModel is assigned first because updateViewPager uses it, and the inherited
        // hViewPager is read only after the base constructor has finished.
        updateViewPager();
    }

    @Override
    protected boolean isFullScreen() {
        // Example: an actual list size of 0 or 1 gives true, and 2 gives false.
        return h2ViewModel.getActualListSize() <= 1;
    }

    private void updateViewPager() {
        // The new params replace any the pager had: width and height come from the view model, the
        // pager is centred horizontally, and top and left margins are set; setPageMargin then gets
        // the view model's page margin.
        RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(h2ViewModel.getWidth(itemView.getContext()), h2ViewModel.getHeight(itemView.getContext()));
        viewPagerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewPagerParams.topMargin = h2ViewModel.getPageMarginTop(itemView.getContext());
        viewPagerParams.leftMargin = h2ViewModel.getPageMarginLeft(itemView.getContext());
        hViewPager.setLayoutParams(viewPagerParams);
        hViewPager.setPageMargin(h2ViewModel.getPageMargin(itemView.getContext()));
    }
}
