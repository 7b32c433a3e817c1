package uk.co.quarator.echo.enumerations;

/**
 * Represents the level of the Media Identifier type
 */
public enum MediaIdType {
    /**
     * These constants have no string value, so toString gives the constant name, e.g.
     * "NON_PIPS_CONTENT_ID".
     */
    VERSION,
    EPISODE,
    SERVICE,
    VPID,
    NON_PIPS_CONTENT_ID,
    CLIP,
    BRAND,
    SERIES
}
