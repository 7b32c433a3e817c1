/*
 * Label keys whose toString yields the lowercase key text, such as bbc_site. BBC_HASHED_ID maps to
 * the shorter bbc_hid.
 */
package uk.co.quarator.echo.enumerations;

public enum ManagedLabel {
    BBC_SITE("bbc_site"),
    EVENT_MASTER_BRAND("event_master_brand"),
    IPLAYER_STATE("iplayer_state"),
    STORE_ED_TYPE("store_ed_type"),
    IPLAYER_AVAIL("iplayer_avail"),
    STORE_REFERRAL("store_referral"),
    BBC_HASHED_ID("bbc_hid");

    private final String stringValue;
    ManagedLabel(final String stringValue){
        this.stringValue = stringValue;
    }

    public String toString() {
        return stringValue;
    }
}
