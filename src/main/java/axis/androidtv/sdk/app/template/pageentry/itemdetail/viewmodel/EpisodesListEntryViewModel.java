/*
 * Builds one pager tab per season for an episodes-list row on a show page. Each tab carries the
 * row's page-entry template, the id of the loaded episodes list, the page path and the row's
 * position on the page. It also gets the season's id and a title built from the season number and
 * the caller's title template.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.model.SeasonPagerItem;

import java.util.ArrayList;
import java.util.List;

public class EpisodesListEntryViewModel extends ItemDetailViewModel {

    public EpisodesListEntryViewModel(Page page, PageEntry pageEntry, ContentActions contentActions) {
        super(page, pageEntry, contentActions);
    }

    /**
     * The template parameter only shapes the season titles; the tab's page-entry template comes
     * from getTemplate().
     */
    public List<SeasonPagerItem> createSeasonPager(final String template) {
        List<SeasonPagerItem> items = new ArrayList<>();
        for (ItemSummary season : getSeasons().getItems()) {
            items.add(new SeasonPagerItem(
                    PageEntryTemplate.fromString(getTemplate()), getEpisodes() != null ? getEpisodes().getId() : null, getPage().getPath(), getEntryPosition())
                    .title(createSeasonTitle(season, template))
                    .itemId(season.getId()));
        }
        return items;
    }

    private String createSeasonTitle(ItemSummary itemSummary, String template) {
        return StringUtils.formatWithInt(itemSummary.getSeasonNumber(), template, true);
    }

    private int getEntryPosition() {
        // A missing page or entry list gives 0. An entry absent from the list gives -1 through
        // indexOf.
        return getPage() == null || getPage().getEntries() == null ? 0 : getPage().getEntries().indexOf(getPageEntry());
    }

}
