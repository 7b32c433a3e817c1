/*
 * Immutable holder for a media-selector base URL, which falls back to a fixed HTTPS address when
 * built without an argument.
 */
package uk.co.quarator.smpan;

public final class SecureMediaSelectorBaseUrl {
    private static final String defaultUrl = "https://av-media-sslgate.live.quarator.co.uk/saml/mediaselector/6/select";
    public final String secureBaseUrl;

    public SecureMediaSelectorBaseUrl(final String url) {
        secureBaseUrl = url;
    }

    public SecureMediaSelectorBaseUrl() {
        this(defaultUrl);
    }
}
