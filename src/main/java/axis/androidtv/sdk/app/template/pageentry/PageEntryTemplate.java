/*
 * Maps the template strings carried by page entries to constants. Each constant stores its string,
 * and a static map keyed by those strings gives exact, case-sensitive lookup, with CUSTOM as the
 * fallback.
 */
package axis.androidtv.sdk.app.template.pageentry;

import java.util.HashMap;
import java.util.Map;

public enum PageEntryTemplate {
    EDITORIAL_IMAGE("Editorial Image"),
    B1("B1"),
    B2("B2"),
    B3("B3"),

    I_FRAME("I_FRAME"),
    CUSTOM("Custom"),
    CUSTOM_JUMP_TO("CustomJumpTo"),
    SIGN_OUT("SignOut"),

    H1("H1"),
    H2("H2"),
    H5("H5"),
    H7("H7"),
    H9("H9"),
    H10("H10"),
    H11("H11"),

    P1("P1"),
    P2("P2"),
    PB1("PB1"),
    PB2("PB2"),
    PB3("PB3"),
    PB4("PB4"),
    PR1("PR1"),

    S1("S1"),
    S2("S2"),
    S3("S3"),
    SB4("SB4"),
    SB1("SB1"),

    T1("T1"),
    T2("T2"),
    T3("T3"),
    T4("T4"),
    T5("T5"),
    TB1("TB1"),
    TB4("TB4"),
    TL1("TL1"),
    TX1("TX1"),

    AH1("AH1"),
    AH2("AH2"),
    AH3("AH3"),

    // Search Template
    SEARCH_MOVIES("results-movies"), SEARCH_TV("results-tv"),
    SEARCH_PEOPLE("results-people"),

    // Detail Template
    DH1("DH1"), DH2("DH2"),
    D1("D1"), D2("D2"), D3("D3"),
    D4("D4"), D4VAM("D4VAM"), D5("D5"), D6("D6"),
    D7("D7"), D8("D8"), D9("D9"), D10("D10"),

    // Account Template
    U1("U1"), U2("U2"), U3("U3"), U4("U4"),
    A1("A1"), A2("A2"), A4("A4"),
    A5("A5"), A6("A6"), A8("A8"),

    // Page Header Template
    ED1("ED1"), ED2("ED2"), ED3("ED3"),

    // Linear List Template
    LH1("LH1"), LH2("LH2"), LH3("LH3"),
    CS1("CS1"), CS2("CS2"), CS3("CS3"), CS4("CS4"), CS5("CS5"),

    // ATV Launcher
    ATV1("ATV1"), ATV2("ATV2"), ATV_LAUNCHER_APPS_GRID("ATV_LAUNCHER_APPS"),
    BBCTHA1("BBCTHA1"),BBCTHA2("BBCTHA2"), D90("D90"), D91("D91"),

    // EPG
    EPG3("EPG3"),CH2("CH2"), CHD2("CHD2"), EPG1("EPG1"),
    DETAIL_PAGE_BOTTOM("Detail Page Bottom"),
    //Paywall banner
    PAYWALL_BANNER_ED1("PAYWALL_BANNER_ED1"),
    PAYWALL_BANNER_OVERLAY_TEXT_ED2("PAYWALL_BANNER_OVERLAY_TEXT_ED2");

    private String value;
    /**
     * Keyed by the string value, not the constant name: "ATV_LAUNCHER_APPS" finds
     * ATV_LAUNCHER_APPS_GRID, while "ATV_LAUNCHER_APPS_GRID" finds nothing.
     */
    private static final Map<String, PageEntryTemplate> lookup = new HashMap<>();

    PageEntryTemplate(String value) {
        this.value = value;
    }

    static {

        // Runs after every constant is constructed, so values() is complete. If two constants
        // shared a string, only the later one would stay in the map, so each value must stay
        // distinct.
        for (PageEntryTemplate template : PageEntryTemplate.values()) {
            lookup.put(template.getTemplateValue(), template);
        }
    }

    /**
     * Returns CUSTOM for null or for any string not in the map, for example lowercase "h1", so
     * callers never receive null.
     */
    public static PageEntryTemplate fromString(String value) {
        if (PageEntryTemplate.lookup.get(value) != null) {
            return PageEntryTemplate.lookup.get(value);
        } else {
            return CUSTOM;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getTemplateValue() {
        return value;
    }

}
