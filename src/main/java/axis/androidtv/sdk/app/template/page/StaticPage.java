/*
 * Names the keys of static account pages and resolves a key string back to a constant through a
 * lookup table filled from every constant's value. PageFactory and StaticPageFragment use the
 * result to pick a fragment and a list type.
 */
package axis.androidtv.sdk.app.template.page;

import java.util.HashMap;
import java.util.Map;

public enum StaticPage {
    ACCOUNT_PREFERENCES("AccountPreferences"),
    CREATE_PIN("CreatePIN"),
    ACCOUNT_PROFILE_WATCHED("AccountProfileWatched"),
    ACCOUNT_PROFILE_BOOKMARKS("AccountProfileBookmarks"),
    ACCOUNT_CHANGE_PASSWORD("AccountChangePassword"),
    ACCOUNT_CHANGE_PIN("AccountProfileChangePIN"),
    ACCOUNT_PROFILE_ADD("AccountProfileAdd"),
    ACCOUNT_PROFILE_EDIT("AccountProfileEdit");


    private String value;

    private static final Map<String, StaticPage> lookup = new HashMap<>();

    static {
        for (StaticPage s : StaticPage.values()) {
            lookup.put(s.getStaticPageValue(), s);
        }
    }


    StaticPage(String updatedValue) {
        this.value = updatedValue;
    }

    /**
     * The match is exact and case-sensitive: AccountProfileWatched yields ACCOUNT_PROFILE_WATCHED,
     * and anything unlisted yields null.
     */
    public static StaticPage fromString(String staticPage) {
        return lookup.get(staticPage);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getStaticPageValue() {
        return this.value;
    }
}
