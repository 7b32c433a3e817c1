/*
 * Holds the base address used for media selection; the no-argument constructor uses a built-in
 * default.
 */
package uk.co.quarator.smpan;

public final class MediaSelectorBaseUrl {
    private static final String defaultUrl = "https://open.live.quarator.co.uk/mediaselector/6/select";
    public final String baseUrl;

    public MediaSelectorBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public MediaSelectorBaseUrl() {
        this(defaultUrl);
    }
}
