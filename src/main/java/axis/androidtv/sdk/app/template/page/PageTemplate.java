/*
 * Lists the page template names the factory understands and maps a route's template text back to a
 * constant. The lookup table is built from every constant's value when the enum is initialised.
 */
package axis.androidtv.sdk.app.template.page;

import java.util.HashMap;
import java.util.Map;

public enum PageTemplate {
    HOME("Home"),
    CATEGORY("Category"),
    SUBCATEGORY("Sub Category"),
    LIST_PAGE("List Page"),
    LIST_DETAIL("List Detail"),
    LIST_DETAIL_FEATURED("List Detail Featured"),
    STANDARD_LIST("Standard List"),
    ITEM_DETAIL("Item Detail"),
    ACCOUNT_PROFILE_BOOKMARK("Account Profile Bookmark"),
    ACCOUNT_PROFILE_WATCHED("Account Profile Watched"),
    ACCOUNT("Account"),
    SEARCH("Search"),
    REGISTER("Account Register"),
    CHOOSE_PLAN("Plans"),
    SUPPORT("Support"),
    SUPPORT_SIMPLE("Support (Simple)"),
    SUPPORT_COMPLEX("Support (Complex)"),
    ACCOUNT_LIBRARY("Account Library"),
    ACCOUNT_SWITCH_PROFILE("Account Switch Profile"),
    OFF_LINE("Offline"),
    MOVIE_DETAIL("Movie Detail"),
    EPISODE_DETAIL("Episode Detail"),
    PROGRAM_DETAIL("Program Detail"),
    SCHEDULE_DETAIL("Schedule Detail"),
    SEASON_DETAIL("Season Detail"),
    SHOW_DETAIL("Show Detail"),
    CHANNEL_DETAIL("Channel Detail"),
    EDITORIAL("Editorial"),
    STATIC_TEMPLATE("Static"),
    APPS("Apps"),
    LIVE("Live (BBC)");

    private String value;

    /**
     * Keyed by the exact display text, so matching is sensitive to case and spaces. For example,
     * Sub Category gives SUBCATEGORY, while sub category or SubCategory give null.
     */
    private static final Map<String, PageTemplate> lookup = new HashMap<>();

    static {
        for (PageTemplate s : PageTemplate.values()) {
            lookup.put(s.getTemplateValue(), s);
        }
    }

    PageTemplate(String updatedValue) {
        this.value = updatedValue;
    }


    /**
     * Returns null for unknown text and for null input, so callers have to handle a null result.
     */
    public static PageTemplate fromString(String template) {
        return lookup.get(template);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getTemplateValue() {
        return this.value;
    }
}
