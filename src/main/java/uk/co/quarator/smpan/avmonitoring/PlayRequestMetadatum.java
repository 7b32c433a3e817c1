/*
 * Holds an immutable pair of strings, stored exactly as the constructor receives them, with no
 * check for null or for a repeated key.
 */
package uk.co.quarator.smpan.avmonitoring;

/**
 * A key and value the app attaches to a play request, reported with the intent to play.
 */
public final class PlayRequestMetadatum {
    private final String key;
    private final String value;

    public PlayRequestMetadatum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
