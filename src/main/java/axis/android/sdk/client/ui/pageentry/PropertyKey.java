/*
 * Enumerates the custom-field names used to look values up in custom-property maps, each constant
 * holding its exact string key. A static map built from every constant's string lets fromString
 * turn a raw key back into a constant, returning null when nothing matches. Some constants hold
 * fragments rather than whole keys: getPinAndPairMessageKey appends the pin-and-pair suffixes to a
 * region, and one marketing entry is the shared start of the region-specific ones after it.
 */
package axis.android.sdk.client.ui.pageentry;

import axis.android.sdk.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public enum PropertyKey {
    TEXT_HORIZONTAL_ALIGNMENT("textHorizontalAlignment"),
    TEXT_VERTICAL_ALIGNMENT("textVerticalAlignment"),
    CUSTOM_TAG_LINE ("customTagline"),
    ASSET_TITLE_POSITION("assetTitlePosition"),
    MORE_LINK_URL("moreLinkUrl"),
    TEXT_COLOR("textColor"),
    IMAGE_HORIZONTAL_ALIGNMENT("imageHorizontalAlignment"),
    GRADIENT_OVERLAY_COLOR("gradientOverlayColor"),
    BACKGROUND_COLOR("backgroundColor"),
    SUB_TITLE("subtitle"),
    EPISODE_DESCRIPTION("episodeDescription"),
    SEASON_DESCRIPTION("seasonDescription"),
    SEASON_ORDER("seasonOrder"),
    AUTO_CYCLE("autoCycle"),
    EPISODE_THUMBNAIL("episodeThumbnail"),
    DISPLAY_FILTER("displayFilter"),
    IMAGE_TEXT("imageText"),
    IMAGE_WIDTH("imageWidth"),
    WIDTH_PERCENTAGE("widthPercentage"),
    CAPTION("caption"),
    IMAGE_VERTICAL_SPACING("imageVerticalSpacing"),
    LINK("link"),
    SUB_HEADING("subheading"),
    BREAKOUT_TOP("breakoutTop"),
    BREAKOUT_BOTTOM("breakoutBottom"),
    BREAKOUT_LEFT("breakoutLeft"),
    TITLE("title"),
    DESCRIPTION("description"),
    ASPECT_RATIO("aspectRatio"),
    HEIGHT("pixelHeight"),
    COLOR("color"),
    OPACITY("opacity"),
    LIVE_FIRST_BUTTON_LABEL("firstButtonLabel"),
    LIVE_FIRST_VIDEO_ID("firstVideoId"),
    LIVE_FIRST_START_TIME("firstStartTime"),
    LIVE_SECOND_BUTTON_LABEL("secondButtonLabel"),
    LIVE_SECOND_VIDEO_ID("secondVideoId"),
    LIVE_SECOND_START_TIME("secondStartTime"),
    LIVE_CHANNEL_TITLE("textOverlay"),
    /**
     * Keys are matched exactly and case-sensitively, including the space in this one and the
     * capitalised forms further down.
     */
    BBI_MEDIA_SELECTOR("BBI MediaSelector"),
    TETHER_URL_FIRETV("tether_url_firetv"),
    TETHER_URL_ANDROIDTV("tether_url_androidtv"),
    TETHER_URL_ELISA("tether_url_elisa"),
    TETHER_URL_ALTIBOX("tether_url_altibox"),
    TETHER_URL_FETCH("tether_url_fetch"),
    FIRETV_HEARTBEAT("Firetv_heartbeat"),
    CONTINUE_WATCH_REFRESH("Continue_watch_refresh"),
    SHOULD_USE_DRM("useDrm"),
    REFUND_URL("refundURL"),
    TA_PLAYED_THRESHOLD("taPlayedThreshold"),
    TA_EXPIRY_DAYS("taExpiryDays"),
    SUBSCRIBE_TITLE_AU("AU_Subscribe_Android"),
    SUBSCRIBE_TITLE_ZA("ZA_Subscribe_Android"),
    SUBSCRIBE_TITLE_US("US_Subscribe_Android"),
    SUBSCRIBE_TITLE_CA("CA_Subscribe_Android"),
    SUBSCRIBE_TITLE_SE("SE_Subscribe_Android"),
    SUBSCRIBE_TITLE_DK("DK_Subscribe_Android"),
    SUBSCRIBE_TITLE_NO("NO_Subscribe_Android"),
    SUBSCRIBE_TITLE_FI("FI_Subscribe_Android"),
    SUBSCRIBE_PROMOTION_CTA_AU("AU_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_ZA("ZA_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_US("US_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_CA("CA_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_SE("SE_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_DK("DK_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_NO("NO_Subscribe_Promotion_CTA"),
    SUBSCRIBE_PROMOTION_CTA_FI("FI_Subscribe_Promotion_CTA"),
    CUSTOMFIELDS_COMING_SOON_MOVIE("IsComingSoon"),
    REGIONAL_VPID_PREFIX("RegionalVpid:"),
    TOM_CDN_URL("TOM_CDN_URL"),
    WEBSITE_URL("websiteUrl"),
    /**
     * These values begin with an underscore and are suffixes; getPinAndPairMessageKey prepends a
     * region, so region "AU" with PinAndPair_Message_Fire gives "AU_PinAndPair_Fire".
     */
    PinAndPair_Message_Fire("_PinAndPair_Fire"),
    PinAndPair_Message_Elisa("_PinAndPair_Elisa"),
    PinAndPair_Message_Altibox("_PinAndPair_Altibox"),
    /**
     * Ends in an underscore; each of the entries after it is this same string followed by two
     * letters.
     */
    MARKETING_PREFERENCES_KEY("Marketing_Preferences_"),
    MARKETING_PREFERENCES_CA("Marketing_Preferences_CA"),
    MARKETING_PREFERENCES_AU("Marketing_Preferences_AU"),
    MARKETING_PREFERENCES_FI("Marketing_Preferences_FI"),
    MARKETING_PREFERENCES_DK("Marketing_Preferences_DK"),
    MARKETING_PREFERENCES_NO("Marketing_Preferences_NO"),
    MARKETING_PREFERENCES_SE("Marketing_Preferences_SE"),

    SHOW_CHANNEL_LOGO("showChannelLogo");

    /**
     * Filled by the static block below; Java runs an enum's static initialisers only after every
     * constant exists, so values() is complete there. If two constants shared a string, the later
     * one would overwrite the earlier.
     */
    private static final Map<String, PropertyKey> lookup = new HashMap<>();
    private String value;

    PropertyKey(final String vident) {
        this.value = vident;
    }

    static {
        for (PropertyKey eProp : PropertyKey.values()) {
            lookup.put(eProp.getPropertyKey(), eProp);
        }
    }

    public static PropertyKey fromString(String propertyKey) {
        // Input that StringUtils.isNull rejects, and any string with no constant, both give null,
        // so callers must check for null rather than for a fallback constant.
        if (!StringUtils.isNull(propertyKey) && lookup.get(propertyKey) != null) {
            return lookup.get(propertyKey);
        }

        return null;
    }

    /**
     * The custom-field key of a region's pin-and-pair message: the region followed by the entry's
     * suffix, or null without a region.
     */
    public static String getPinAndPairMessageKey(String region, PropertyKey entry) {
        // Example: region "SE" with PinAndPair_Message_Elisa yields "SE_PinAndPair_Elisa".
        return region == null ? null : region + entry.getPropertyKey();
    }

    @Override
    public String toString() {
        // Returns the raw key, so toString and getPropertyKey give the same string;
        // PageEntryProperties uses toString as the map key.
        return String.valueOf(value);
    }

    final public String getPropertyKey() {
        return value;
    }
}
