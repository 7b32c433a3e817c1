/*
 * Wraps an item detail Page for the TV detail screen and classifies it. The constructor keeps the
 * page and its entry list, then at once writes the helper's item detail into every ITEMDETAILENTRY
 * entry, so those entries are changed in place in the page's own list. The static
 * getItemDetailPageParams tunes request params by page key before the page is fetched. The
 * instance methods then tell show, season and episode pages apart by key, choose hero images, and
 * decide whether the hero can show them.
 */
package axis.androidtv.sdk.app.template.page.itemdetail;

import android.os.Build;

import axis.android.sdk.client.content.itementry.ItemDetailType;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.page.ItemDetailHelper;
import axis.android.sdk.client.page.PageParams;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.template.pageentry.PageEntryTemplate;
import axis.androidtv.sdk.app.ui.image.AppImageType;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings({
        "PMD.DataflowAnomalyAnalysis",
        "PMD.ConfusingTernary",
        "PMD.NPathComplexity"
})
public class ItemDetailPageHelper extends ItemDetailHelper {

    // The hero entry is expected to be the first entry of the page.
    private static final int HERO_PAGE_ENTRY_POSITION = 0;

    private Page itemDetailPage;
    private List<PageEntry> pageEntries;

    public ItemDetailPageHelper(Page page) {
        super(page);
        itemDetailPage = page;
        // The page must be non-null. If getEntries returns null, feedItemDetailEntries throws a
        // NullPointerException on both API paths.
        pageEntries = itemDetailPage.getEntries();
        // Runs after super(page), so getItemDetail is only called once the superclass has been
        // given the page.
        feedItemDetailEntries(pageEntries);
    }

    // Mutates and returns the same params object. A key that StringUtils.isNull rejects throws
    // IllegalStateException. Episode and season keys expand all item data. A show key also selects
    // the first season. Any other key leaves the params unchanged.
    public static PageParams getItemDetailPageParams(PageParams pageParams, String pageKey) {
        // update page params
        if (!StringUtils.isNull(pageKey)) {
            switch (ItemDetailType.fromString(pageKey)) {

                case EPISODE_DETAIL:
                case SEASON_DETAIL:
                    pageParams.setItemDetailExpand(ItemParams.ExpandType.ALL.toString());
                    break;
                case SHOW_DETAIL:
                    pageParams.setItemDetailExpand(ItemParams.ExpandType.ALL.toString());
                    pageParams.setItemDetailSelectSeason(ItemParams.SelectSeason.FIRST.toString());
                    break;
                default:
            }
        } else {
            throw new IllegalStateException("PageKey returned null/empty");
        }
        return pageParams;
    }

    // Movie and program detail templates use the item's own images. Every other template, for
    // example a season or episode page, uses the parent show's images.
    public Map<String, String> getHeroImages() {
        PageTemplate template = PageTemplate.fromString(itemDetailPage.getTemplate());
        if (template == PageTemplate.MOVIE_DETAIL || template == PageTemplate.PROGRAM_DETAIL) {
            return getItemDetail().getImages();
        }
        return getShow().getImages();
    }

    public ImageType getHeroImageType() {
        // The hero always uses the wallpaper image type, whatever the page template.
        return AppImageType.fromString("wallpaper");
    }

    public PageEntry getHeroPageEntry() {
        // Throws IndexOutOfBoundsException when the page has no entries.
        return pageEntries.get(HERO_PAGE_ENTRY_POSITION);
    }

    public boolean isSeasonDetailPage() {
        // Compares the page key with the enum's string form. A null page, or any other key, gives
        // false.
        return itemDetailPage != null && ItemDetailType.SEASON_DETAIL.toString().equals(itemDetailPage.getKey());
    }

    public boolean isShowDetailPage() {
        return itemDetailPage != null && ItemDetailType.SHOW_DETAIL.toString().equals(itemDetailPage.getKey());
    }

    private boolean isEpisodeDetailPage() {
        return itemDetailPage != null && ItemDetailType.EPISODE_DETAIL.toString().equals(itemDetailPage.getKey());
    }

    // True for season and episode pages only. Show pages report false.
    public boolean isFocusDataValid() {
        return isSeasonDetailPage() || isEpisodeDetailPage();
    }

    protected void feedItemDetailEntries(List<PageEntry> pageEntries) {
        // Streams need API 24 (N). Older devices take the plain loop, which has the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Objects.requireNonNull(pageEntries).stream()
                    .filter(pageEntry -> pageEntry.getType() == PageEntry.TypeEnum.ITEMDETAILENTRY)
                    .forEach(pageEntry -> pageEntry.setItem(getItemDetail()));
        } else {
            for (PageEntry pageEntry : pageEntries) {
                if (pageEntry.getType() == PageEntry.TypeEnum.ITEMDETAILENTRY) {
                    pageEntry.setItem(getItemDetail());
                }
            }

        }
    }

    // True only when the first entry is non-null, a wallpaper image exists among the hero images,
    // and that entry's template is DH1 or DH2.
    protected boolean isHeroImageAvailable() {
        PageEntry pageEntry = getHeroPageEntry();

        if (pageEntry == null) {
            return false;
        }

        if (!PageUiUtils.isImageAvailable(getHeroImageType(), getHeroImages())) {
            return false;
        } else {
            return PageEntryTemplate.fromString(pageEntry.getTemplate()) == PageEntryTemplate.DH1
                    || PageEntryTemplate.fromString(pageEntry.getTemplate()) == PageEntryTemplate.DH2;
        }
    }
}
