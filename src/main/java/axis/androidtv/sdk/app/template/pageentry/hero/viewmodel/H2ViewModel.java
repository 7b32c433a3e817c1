/*
 * Computes the size and margins of an H2 list entry from the ListEntryViewModel's actual list
 * size. With more than one item, the page is inset by margin_h2_view on both sides and gets a left
 * margin. With a single item or none, it uses the full screen width, margin_h2_page and no left
 * margin. The height follows from that width through the aspect ratio of the list's item image
 * type.
 */
package axis.androidtv.sdk.app.template.pageentry.hero.viewmodel;

import android.content.Context;

import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.standard.viewmodel.ListEntryViewModel;

/**
 * View model for H2 page entry
 */

public class H2ViewModel {

    private final ListEntryViewModel listEntryViewModel;

    public H2ViewModel(ListEntryViewModel listEntryViewModel) {
        this.listEntryViewModel = listEntryViewModel;
    }

    public int getActualListSize() {
        return listEntryViewModel.getActualListSize();
    }

    public int getPageMargin(Context context) {
        // More than one item selects margin_h2_view; a list of one item or none selects
        // margin_h2_page. The float dimension is truncated to int.
        return (int) (getActualListSize() > 1 ?
                UiUtils.getDimensionRes(context, R.dimen.margin_h2_view) :
                UiUtils.getDimensionRes(context, R.dimen.margin_h2_page));
    }

    public int getPageMarginLeft(Context context) {
        // A single item or an empty list gets no left inset, so it starts at the screen edge.
        return getActualListSize() > 1 ? (int) UiUtils.getDimensionRes(context, R.dimen.margin_h2_view) : 0;
    }

    public int getPageMarginTop(Context context) {
        return (int) UiUtils.getDimensionRes(context, R.dimen.margin_top_h2_page);
    }

    public ListEntryViewModel getListEntryViewModel() {
        return listEntryViewModel;
    }

    /**
     * Counts the item list directly instead of using getActualListSize.
     */
    public int getItemsSize() {
        return listEntryViewModel.getItemList().getSize();
    }

    public int getWidth(Context context) {

        final int pageWidth = UiUtils.getScreenWidth(context);
        final int pageMargin = getPageMargin(context);

        // For example, a 1920 px screen with a 40 px margin gives 1920 - 80 = 1840 when there are
        // several items, and 1920 when there is one.
        return getActualListSize() > 1 ? pageWidth - (pageMargin * 2) : pageWidth;
    }

    public int getHeight(Context context) {
        // The height depends on getWidth, so it shrinks by the same margins when there are several
        // items.
        return PageUiUtils.getAspectHeight(listEntryViewModel.getListItemImageType(), getWidth(context));
    }
}
