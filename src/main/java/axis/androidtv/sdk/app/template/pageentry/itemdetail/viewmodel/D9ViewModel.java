/*
 * Adapts an ItemDetailViewModel for a credits row. As the click callback, it opens the clicked
 * credit's path. It also exposes the row title and the credits grouped by role, as returned by
 * getSortedCredits(true).
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel;

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.service.model.Credit;

import java.util.List;
import java.util.Map;

public class D9ViewModel implements Action1<Credit> {

    private final ItemDetailViewModel itemDetailViewModel;

    public D9ViewModel(ItemDetailViewModel itemDetailViewModel) {
        this.itemDetailViewModel = itemDetailViewModel;
    }

    @Override
    public void call(Credit credit) {
        itemDetailViewModel.openPage(credit.getPath());
    }

    public String getRowTitle() {
        return itemDetailViewModel.getRowTitle();
    }

    public Map<Credit.RoleEnum, List<Credit>> getCredits() {
        return itemDetailViewModel.getSortedCredits(true);
    }

    public int getCreditsSize() {
        // Counts role groups in the map, not individual credits: two actors and one director give
        // 2.
        return getCredits().size();
    }
}
