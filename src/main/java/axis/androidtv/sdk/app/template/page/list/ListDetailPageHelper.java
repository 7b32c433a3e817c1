/*
 * Prepares a list-detail page for display. The constructor gives each CS and LH row entry the
 * page's item list, and the other methods answer questions about the hero, which is the first page
 * entry. The hero image comes from that entry's list images using the wallpaper image type, and it
 * counts as available only for the LH1, LH2 and LH3 templates. The width comes from the screen,
 * and the hero's IMAGE_WIDTH custom property decides whether it is full width.
 */
package axis.androidtv.sdk.app.template.page.list;

import android.content.Context;

import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.page.ListDetailHelper;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

public class ListDetailPageHelper extends ListDetailHelper {
    private static final int HERO_PAGE_ENTRY_POSITION = 0;

    public ListDetailPageHelper(Page page) {
        super(page);
        // This runs in the constructor, so the row entries have their lists before any hero query.
        feedItemListToRows(getPageEntries());
    }

    public Map<String, String> getHeroImages() {
        // Gives null when there is no first entry or when that entry has no list.
        return (getHeroPageEntry() != null && getHeroPageEntry().getList() != null) ? getHeroPageEntry().getList()
                .getImages() : null;
    }

    public ImageType getHeroImageType() {
        return AppImageType.fromString("wallpaper");
    }

    public PageEntry getHeroPageEntry() {
        // An empty entries list gives null.
        return getPageEntries().isEmpty() ? null : getPageEntries().get(HERO_PAGE_ENTRY_POSITION);
    }

    public int getImageWidth(Context context) {
        return UiUtils.getScreenWidth(context);
    }

    public boolean isFullWidth(Page page) {
        PageEntryProperties pageEntryProperties = getPageEntryProperties(page);
        // Missing entries or properties count as full width, and so does a missing IMAGE_WIDTH
        // value, because FULL_WIDTH is passed as the default.
        return pageEntryProperties == null || pageEntryProperties.getCustomPropertyValue(PropertyKey.IMAGE_WIDTH,
                PropertyValue.FULL_WIDTH) == PropertyValue.FULL_WIDTH;
    }

    protected void feedItemListToRows(List<PageEntry> pageEntries) {
        for (PageEntry pageEntry : pageEntries) {
            final PageEntryTemplate pageEntryTemplate = PageEntryTemplate.fromString(pageEntry.getTemplate());

            // LH1 to LH3 and CS1 to CS5 receive the page item list; any other template is left as
            // it is and only logged as a warning.
            switch (pageEntryTemplate) {
                case LH1:
                case LH2:
                case LH3:
                case CS1:
                case CS2:
                case CS3:
                case CS4:
                case CS5:
                    pageEntry.setList(getPageItemList());
                    break;
                default:
                    AxisLogger.instance().w(MessageFormat.format(
                            "PageEntryTemplate : {0} not identified as a " + "CS row", pageEntryTemplate));
            }
        }
    }

    /* The hero image is only shown for LH1/LH2/LH3 hero entries that have a wallpaper image. */
    protected boolean isHeroImageAvailable() {
        PageEntry heroPageEntry = getHeroPageEntry();
        // The image check comes first, so an entry without a wallpaper image is rejected whatever
        // its template.
        if (heroPageEntry != null && PageUiUtils.isImageAvailable(getHeroImageType(), getHeroImages())) {
            PageEntryTemplate template = PageEntryTemplate.fromString(heroPageEntry.getTemplate());
            return template == PageEntryTemplate.LH1 || template == PageEntryTemplate.LH2 || template == PageEntryTemplate.LH3;
        }
        return false;
    }

    private PageEntryProperties getPageEntryProperties(Page page) {
        // Reads the custom fields of the first entry of the page passed in, which can differ from
        // the page given to the constructor.
        return page.getEntries() == null || page.getEntries().isEmpty() ? null : ListUtils.getCustomProperties(page
                .getEntries().get(HERO_PAGE_ENTRY_POSITION).getCustomFields());
    }
}
