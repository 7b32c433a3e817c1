/*
 * Makes sure an apps page carries a launcher apps-grid entry before the parent class adds its
 * bottom entry. The check only runs when the current route's page summary key equals the APPS
 * template name. The entries are then scanned in order: an existing apps-grid entry ends the work,
 * and an ATV1 entry met first is retyped to the apps grid. If neither is found, a new apps-grid
 * entry is appended to the fragment's page.
 */
package axis.androidtv.sdk.app.template.page.launcher;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;

public class AppsPageFragment extends CategoryFragment {

    @Override
    protected void addBottomEntry(Page page) {
        addAppsPageEntry(page);
        super.addBottomEntry(page);
    }

    private void addAppsPageEntry(Page page) {
        // A null route means nothing is changed.
        if (null != pageRoute && StringUtils.isEqual(pageRoute.getPageSummary().getKey(), PageTemplate.APPS
                .toString())) {
            // Only the first matching entry counts: for entries [ATV1, ATV_LAUNCHER_APPS_GRID],
            // the ATV1 is retyped and the scan stops there.
            for (PageEntry pageEntry : page.getEntries()) {
                if (StringUtils.isEqual(pageEntry.getTemplate(), PageEntryTemplate.ATV_LAUNCHER_APPS_GRID.toString())) {
                    return;
                }
                if (StringUtils.isEqual(PageEntryTemplate.ATV1.toString(), pageEntry.getTemplate())) {

                    pageEntry.setTemplate(PageEntryTemplate.ATV_LAUNCHER_APPS_GRID.toString());
                    return;
                }

            }
            // The new entry goes to getPage(), not to the page argument, and a null page skips the
            // append.
            if (null != getPage()) {
                getPage().getEntries().add(new PageEntry().template(PageEntryTemplate.ATV_LAUNCHER_APPS_GRID.toString
                        ()));
            }
        }
    }
}
