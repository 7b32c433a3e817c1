/*
 * Builds analytics payload context objects from service models (pages, page routes, page entries,
 * items, people and search results) by filling fluent payload builders. Entry mapping is the
 * longest path: it sets the common fields, looks up the entry's position and search data, then
 * mapEntryObjects adds type-specific sub-objects to the same payload. The only shared state is the
 * injected AnalyticsModel, read only when mapping entries. Entry search data therefore appears
 * only if that model already holds search results when an entry is mapped.
 */
package axis.android.sdk.client.analytics.mappers;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.model.PayloadContextsItemEntry;
import axis.android.sdk.analytics.model.PayloadContextsItemEntryUserList;
import axis.android.sdk.analytics.model.PayloadContextsItemItem;
import axis.android.sdk.analytics.model.PayloadContextsItemList;
import axis.android.sdk.analytics.model.PayloadContextsItemListImage;
import axis.android.sdk.analytics.model.PayloadContextsItemPage;
import axis.android.sdk.analytics.model.PayloadContextsItemPageSearch;
import axis.android.sdk.analytics.model.PayloadContextsItemPageSearchResultsByType;
import axis.android.sdk.analytics.model.PayloadContextsItemPageTemplate;
import axis.android.sdk.analytics.model.PayloadEntrySearch;
import axis.android.sdk.client.analytics.AnalyticsModel;
import axis.android.sdk.client.content.listentry.ListUtils;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.CustomFieldsUtils;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.PageSummary;
import axis.android.sdk.service.model.Person;
import axis.android.sdk.service.model.SearchResults;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AnalyticsContextMapper {

    /**
     * Custom field key whose string value becomes an item's vpid in mapToItemContext.
     */
    public static final String PRIMARY_VPID = "PrimaryVpid";
    /**
     * Text entries longer than this are cut to their first 100 characters, so a 150-character text
     * is sent as 100 characters.
     */
    private static final int MAX_CHAR = 100;

    private final AnalyticsModel analyticsModel;

    @Inject
    AnalyticsContextMapper(AnalyticsModel analyticsModel) {
        this.analyticsModel = analyticsModel;
    }

    /**
     * Unlike the route variant, this one also sends the entry count and keywords. getEntries() and
     * getMetadata() are dereferenced directly, so both must be non-null. Referrer and url are
     * always null here.
     */
    PayloadContextsItemPage mapToPageContext(Page page) {
        return new PayloadContextsItemPage()
                .id(page.getId())
                .entries(page.getEntries().size())
                .keywords(page.getMetadata().getKeywords())
                .path(page.getPath())
                .pageKey(page.getKey())
                .template(mapToPageTemplate(page))
                .title(page.getTitle())
                .referrer(null)
                .url(null);
    }

    /**
     * Id, key, title and template come from the route's page summary, but the path comes from the
     * route itself. No entry count or keywords are available on this path.
     */
    PayloadContextsItemPage mapToPageContext(PageRoute pageRoute) {
        return new PayloadContextsItemPage()
                .id(pageRoute.getPageSummary().getId())
                .path(pageRoute.getPath())
                .pageKey(pageRoute.getPageSummary().getKey())
                .template(mapToPageTemplate(pageRoute.getPageSummary()))
                .title(pageRoute.getPageSummary().getTitle())
                .referrer(null)
                .url(null);
    }

    /**
     * Both template and key take the entry template. Common fields are set first, then
     * mapEntryObjects adds type-specific fields to this same object before it is returned.
     */
    PayloadContextsItemEntry mapToEntryContext(Page page, PageEntry pageEntry) {
        PayloadContextsItemEntry payloadContextsItemEntry = new PayloadContextsItemEntry()
                .id(pageEntry.getId())
                .type(pageEntry.getType().toString())
                .title(pageEntry.getTitle())
                .template(pageEntry.getTemplate())
                .key(pageEntry.getTemplate())
                .position(getEntryPosition(page, pageEntry))
                .pagePath(page.getPath())
                .search(getSearchForEntry(pageEntry));
        mapEntryObjects(pageEntry, payloadContextsItemEntry);
        return payloadContextsItemEntry;
    }

    /**
     * The list image is applied after mapEntryObjects has run, so it is the last image set on the
     * entry. pageEntry.getList() must be non-null, because its images are iterated.
     */
    PayloadContextsItemEntry mapToEntryContext(Page page, PageEntry pageEntry, ImageType imageType) {
        return mapToEntryContext(page, pageEntry)
                .image(mapToImageObject(pageEntry.getList(), imageType));
    }

    /**
     * The title goes through getFormattedTitleForAnalytics. The vpid is read from the PRIMARY_VPID
     * custom field.
     */
    PayloadContextsItemItem mapToItemContext(ItemSummary itemSummary) {
        return new PayloadContextsItemItem()
                .id(itemSummary.getId())
                .path(itemSummary.getPath())
                .title(getFormattedTitleForAnalytics(itemSummary))
                .type(itemSummary.getType().toString())
                .vpid(CustomFieldsUtils.getCustomFieldStringValue(itemSummary.getCustomFields(), PRIMARY_VPID));
    }

    /**
     * Only items of type "episode" are reformatted; any other type keeps its own title. A null or
     * empty show title falls back to the title. An empty channel code is skipped, and so is a null
     * or non-positive season or episode number. For example, show title "Show", channel code
     * "ABC", season 2 and episode 5 give "ABC: Show S2 E5". The result is trimmed, and a null
     * title for a non-episode stays null.
     */
    String getFormattedTitleForAnalytics(ItemSummary itemSummary) {
        String formatedTitle = itemSummary.getTitle();
        if (itemSummary.getType().toString().equals("episode")) {
            formatedTitle = itemSummary.getShowTitle() != null && !itemSummary.getShowTitle().isEmpty() ? itemSummary.getShowTitle() : itemSummary.getTitle();
            if (itemSummary.getChannelShortCode() != null && !itemSummary.getChannelShortCode().isEmpty()) {
                formatedTitle = itemSummary.getChannelShortCode().concat(": " + formatedTitle);
            }
            if (itemSummary.getSeasonNumber() != null && itemSummary.getSeasonNumber() > 0) {
                formatedTitle = formatedTitle.concat(" S" + itemSummary.getSeasonNumber());
            }
            if (itemSummary.getEpisodeNumber() != null && itemSummary.getEpisodeNumber() > 0) {
                formatedTitle = formatedTitle.concat(" E" + itemSummary.getEpisodeNumber());
            }
        }

        return formatedTitle != null ? formatedTitle.trim() : formatedTitle;
    }

    /**
     * A person context carries only a path and a name, with no id, type or vpid.
     */
    PayloadContextsItemItem mapToItemContext(Person person) {
        return new PayloadContextsItemItem()
                .path(person.getPath())
                .title(person.getName());
    }

    /**
     * Builds an item context that holds nothing but the given title.
     */
    PayloadContextsItemItem mapToItemTitleContext(String eventTitle) {
        return new PayloadContextsItemItem()
                .title(eventTitle);
    }

    /**
     * Returns the first image whose key contains the image type's string. This is a substring
     * match, and the map's iteration order decides which key wins when several match. Returns null
     * when none match; getImages() must be non-null.
     */
    PayloadContextsItemListImage mapToImageObject(ItemSummary itemSummary, ImageType imageType) {
        for (Map.Entry<String, String> imageType2urlMap : itemSummary.getImages().entrySet()) {
            if (imageType2urlMap.getKey().contains(imageType.toString())) {
                return new PayloadContextsItemListImage()
                        .id(itemSummary.getId())
                        .type(imageType2urlMap.getKey())
                        .url(imageType2urlMap.getValue());
            }
        }
        return null;
    }

    /**
     * Same matching as the item variant, but the image id is the list's id.
     */
    private PayloadContextsItemListImage mapToImageObject(ItemList itemList, ImageType imageType) {
        for (Map.Entry<String, String> imageType2urlMap : itemList.getImages().entrySet()) {
            if (imageType2urlMap.getKey().contains(imageType.toString())) {
                return new PayloadContextsItemListImage()
                        .id(itemList.getId())
                        .type(imageType2urlMap.getKey())
                        .url(imageType2urlMap.getValue());
            }
        }
        return null;
    }

    /**
     * Ignores image type and takes the first map entry in iteration order. A null or empty map
     * yields null.
     */
    private PayloadContextsItemListImage mapToImageObject(String id, Map<String, String> imagesMap) {
        if (imagesMap != null && !imagesMap.isEmpty()) {
            Map.Entry<String, String> myMapEntry = imagesMap.entrySet().iterator().next();
            return new PayloadContextsItemListImage()
                    .id(id)
                    .type(myMapEntry.getKey())
                    .url(myMapEntry.getValue());
        } else {
            return null;
        }
    }

    /**
     * Per-type counts come from mapToPageSearchResultsByType, so the movies, tv and people parts
     * must all be non-null.
     */
    PayloadContextsItemPageSearch mapToPageSearch(SearchResults searchResults) {
        return new PayloadContextsItemPageSearch()
                .results(searchResults.getTotal())
                .term(searchResults.getTerm())
                .resultsByType(mapToPageSearchResultsByType(searchResults));
    }

    /**
     * Reads the search results stored in analyticsModel. The template is tested for the MOVIES, TV
     * and PEOPLE action names in that order, and the first substring match decides which count
     * becomes the size. Returns null when nothing is stored or no name matches.
     */
    private PayloadEntrySearch getSearchForEntry(PageEntry pageEntry) {
        PayloadContextsItemPageSearch searchResults = analyticsModel.getSearchResults();
        if (searchResults != null) {
            if (pageEntry.getTemplate().contains(BrowseEvent.Action.MOVIES.toString())) {
                return new PayloadEntrySearch()
                        .term(searchResults.getTerm())
                        .size(searchResults.getResultsByType().getMovies());
            } else if (pageEntry.getTemplate().contains(BrowseEvent.Action.TV.toString())) {
                return new PayloadEntrySearch()
                        .term(searchResults.getTerm())
                        .size(searchResults.getResultsByType().getTv());

            } else if (pageEntry.getTemplate().contains(BrowseEvent.Action.PEOPLE.toString())) {
                return new PayloadEntrySearch()
                        .term(searchResults.getTerm())
                        .size(searchResults.getResultsByType().getPeople());
            }
        }

        return null;
    }

    private PayloadContextsItemPageTemplate mapToPageTemplate(Page page) {
        return new PayloadContextsItemPageTemplate()
                .isStatic(page.getIsStatic())
                .name(page.getTemplate());
    }

    private PayloadContextsItemPageTemplate mapToPageTemplate(PageSummary pageSummary) {
        return new PayloadContextsItemPageTemplate()
                .isStatic(pageSummary.getIsStatic())
                .name(pageSummary.getTemplate());
    }

    /**
     * Movies and tv are item lists read through getSize(), while people is a collection counted
     * with size().
     */
    private PayloadContextsItemPageSearchResultsByType mapToPageSearchResultsByType(SearchResults searchResults) {
        return new PayloadContextsItemPageSearchResultsByType()
                .movies(searchResults.getMovies().getSize())
                .people(searchResults.getPeople().size())
                .tv(searchResults.getTv().getSize());
    }

    /**
     * Uses indexOf, so the position is the first entry equal to pageEntry. It is -1 when the page
     * has no entry list or the entry is absent.
     */
    private int getEntryPosition(Page page, PageEntry pageEntry) {
        List<PageEntry> entries = page.getEntries();
        return entries != null ? entries.indexOf(pageEntry) : -1;
    }

    private void mapEntryObjects(PageEntry pageEntry, PayloadContextsItemEntry payloadContextsItemEntry) {
        // The link is read for every entry type, but only image and custom entries use it.
        String link = ListUtils.getCustomProperties(pageEntry.getCustomFields()).getStringPropertyValue(PropertyKey.LINK);
        switch (pageEntry.getType()) {
            case USERENTRY:
                // User and list entries link to their list path, so getList() must be non-null for
                // these types.
                payloadContextsItemEntry.destinationUrl(pageEntry.getList().getPath());
                payloadContextsItemEntry.userList(mapToUserList(pageEntry.getList()));
                break;
            case TEXTENTRY:
                // The substring keeps characters 0 to 99; texts of 100 characters or fewer pass
                // through unchanged. getText() must be non-null.
                payloadContextsItemEntry.text(pageEntry.getText().length() > MAX_CHAR ? pageEntry.getText().substring(0, MAX_CHAR) : pageEntry.getText());
                break;
            case IMAGEENTRY:
                payloadContextsItemEntry.destinationUrl(link);
                payloadContextsItemEntry.image(mapToImageObject(pageEntry.getId(), pageEntry.getImages()));
                break;
            case CUSTOMENTRY:
                payloadContextsItemEntry.custom(link);
                break;
            case PEOPLEENTRY:
                // Sends only the number of people, not their details.
                payloadContextsItemEntry.size(pageEntry.getPeople().size());
                break;
            case LISTENTRY:
                payloadContextsItemEntry.destinationUrl(pageEntry.getList().getPath());
                payloadContextsItemEntry.list(mapToItemList(pageEntry.getList()));
                break;
            case ITEMDETAILENTRY:
                payloadContextsItemEntry.item(mapToItemContext(pageEntry.getItem()));
                break;
            case ITEMENTRY:
                payloadContextsItemEntry.item(mapToItemContext(pageEntry.getItem()));
                // Item entries also attach the item image whose key contains the "hero7x1" type
                // string, or null when no key matches.
                payloadContextsItemEntry.image(mapToImageObject(pageEntry.getItem(), ImageType.fromString("hero7x1")));
                break;
            default:
                // Any other type is logged as an error, and the entry keeps only its common
                // fields.
                AxisLogger.instance().e(MessageFormat.format("Illegal pageEntry type {0} could not map entry object", pageEntry.getType()));
        }

    }

    /**
     * A user list reports only its id and size.
     */
    private PayloadContextsItemEntryUserList mapToUserList(ItemList itemList) {
        return new PayloadContextsItemEntryUserList()
                .id(itemList.getId())
                .size(itemList.getSize());
    }

    /**
     * A list reports its id, title and size, but no items.
     */
    private PayloadContextsItemList mapToItemList(ItemList itemList) {
        return new PayloadContextsItemList()
                .id(itemList.getId())
                .title(itemList.getTitle())
                .size(itemList.getSize());
    }
}
