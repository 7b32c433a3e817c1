/*
 * Builds a launcher page on the device instead of loading one. loadPage runs pre-populate,
 * populate and post-populate in that order on a fixed page that has the Home title and key and the
 * /offline path. addBottomEntry then fills the page with an apps grid titled APPS and an inputs
 * row titled from a string resource, and after that the parent adds its bottom entry. No
 * page-viewed event is sent.
 */
package axis.androidtv.sdk.app.template.page.launcher;

import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.CategoryFragment;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;

public class OfflineFragment extends CategoryFragment {
    public static final String OFF_LINE_PAGE_TITLE = "APPS";
    public static final String OFF_LINE_LABEL = "Home";

    @Override
    protected void triggerPageViewed() {
        //do nothing
    }

    @Override
    protected void loadPage() {
        onPrePopulate();
        onPopulate(getOfflinePage());
        onPostPopulate(true);
    }

    @Override
    protected void addBottomEntry(Page page) {
        addAppsPageEntry(page);
        addInputsEntry(page);
        super.addBottomEntry(page);
    }

    private void addAppsPageEntry(Page page) {
        // Clearing first drops any entries the page had, so only the apps grid and the inputs row
        // come before the parent's additions.
        page.getEntries().clear();
        PageEntry pageEntry = new PageEntry().template(PageEntryTemplate.ATV_LAUNCHER_APPS_GRID.toString());
        pageEntry.setTitle(OFF_LINE_PAGE_TITLE);
        page.getEntries().add(pageEntry);
    }

    private void addInputsEntry(Page page) {
        // The inputs row uses the ATV2 template and takes its title from the input_title string
        // resource.
        PageEntry pageEntry = new PageEntry().template(PageEntryTemplate.ATV2.toString());
        pageEntry.setTitle(getString(R.string.input_title));
        page.getEntries().add(pageEntry);
    }

    private Page getOfflinePage() {
        return new Page().title(OFF_LINE_LABEL).path("/offline").key(OFF_LINE_LABEL).isStatic(false).isSystemPage
                (false);
    }
}
