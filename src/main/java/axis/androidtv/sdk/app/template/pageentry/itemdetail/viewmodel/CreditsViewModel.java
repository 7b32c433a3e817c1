/*
 * Supplies an item's credits, capped at twenty, to a detail-page row and routes a clicked credit
 * to its page. The row counts as valid only when at least one credit exists. getSize and
 * isRowEntryValid both read through getCredits, so the cap applies to them as well. Navigation
 * goes through the page actions held by the injected content actions.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel;

import android.content.Context;
import android.widget.Toast;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.service.model.Credit;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BaseItemDetailViewModel;

import java.util.List;

public class CreditsViewModel extends BaseItemDetailViewModel {
    /**
     * Upper bound on credits shown in the row; longer lists are cut, not paged.
     */
    private final static int MAX_CREDITS_NUMBER = 20;
    private final ContentActions contentActions;

    public CreditsViewModel(Page page, PageEntry pageEntry, ContentActions contentActions) {
        super(page, pageEntry);
        this.contentActions = contentActions;
    }

    @Override
    public boolean isRowEntryValid() {
        return getCredits() != null && !getCredits().isEmpty();
    }

    @Override
    public void init() {

    }

    public List<Credit> getCredits() {
        // Returns a view backed by the item's own list, not a copy; with 25 credits this gives the
        // first 20. A null credit list is returned as null.
        return getItemDetail().getCredits() != null && getItemDetail().getCredits().size() > MAX_CREDITS_NUMBER ?
                getItemDetail().getCredits().subList(0, MAX_CREDITS_NUMBER) :
                getItemDetail().getCredits();
    }

    /**
     * A null credit list counts as zero, so the size is never negative and never throws.
     */
    public int getSize() {
        return getCredits() != null ? getCredits().size() : 0;
    }

    public void onItemClick(Context context, String arg) {
        // The argument is treated as a page path. If no route is registered for it, a short toast
        // appears and the page does not change.
        if (getPageActions().lookupPageRouteWithPath(arg) != null) {
            getPageActions().changePage(arg, false);
        } else {
            Toast.makeText(context, "Page template not yet implemented", Toast.LENGTH_SHORT).show();
        }
    }

    private PageActions getPageActions() {
        return contentActions.getPageActions();
    }
}
