/*
 * Page-entry view model for the app launcher row. It exposes the list config and two template
 * checks that the view holder uses to choose a grid loader and an item limit, and it routes to the
 * apps page through the page actions. The row is valid only when DeviceUtils.isAndroidTvOtl
 * returns true.
 */
package axis.androidtv.sdk.app.template.pageentry.launcher.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.listentry.ListConfigHelper;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.base.viewmodels.BasePageEntryViewModel;
import axis.androidtv.sdk.app.utils.DeviceUtils;

public class X4ViewModel extends BasePageEntryViewModel {

    private static final String PAGE_APPS_PATH = "/apps";

    private ListConfigHelper listConfigHelper;
    private final ContentActions contentActions;

    public X4ViewModel(ContentActions contentActions, Page page, PageEntry pageEntry, ListConfigHelper listConfigHelper) {
        super(page, pageEntry);
        this.contentActions = contentActions;
        this.listConfigHelper = listConfigHelper;
    }

    @Override
    public void init() {
        // Not used here
    }

    @Override
    public boolean isRowEntryValid() {
        return DeviceUtils.isAndroidTvOtl();
    }

    public ListConfigHelper getListConfigHelper() {
        return listConfigHelper;
    }

    /**
     * True when the entry's template equals the launcher apps grid template value; the view holder
     * then uses the grid loader and the page-top scrolling.
     */
    public boolean isGridAppList() {
        return StringUtils.isEqual(getTemplate(), PageEntryTemplate.ATV_LAUNCHER_APPS_GRID.getTemplateValue());
    }

    public boolean limitItemCount() {
        return PageEntryTemplate.ATV1.toString().equals(getPageEntry().getTemplate());
    }

    /**
     * Changes page only when a route for /apps can be looked up; otherwise the call does nothing.
     */
    public void openAppsPage() {
        PageRoute pageRoute = lookupPageRouteWithPath(PAGE_APPS_PATH);
        if (pageRoute != null) {
            contentActions.getPageActions().changePage(PAGE_APPS_PATH, false);
        }
    }

    public PageRoute lookupPageRouteWithPath(String path) {
        return contentActions.getPageActions().lookupPageRouteWithPath(path);
    }
}
