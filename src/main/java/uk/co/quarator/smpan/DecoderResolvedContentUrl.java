/*
 * Base class for decoder-ready URLs; subclasses give only the type that marks the stream format.
 */
package uk.co.quarator.smpan;

/**
 * Content and subtitle URLs in the form a decoder loads; the subclass names the stream format.
 */
public abstract class DecoderResolvedContentUrl {
    private final String contentUrl;
    private final String subTitleUrl;

    public DecoderResolvedContentUrl(String contentUrl, String subTitleUrl) {
        this.contentUrl = contentUrl;
        this.subTitleUrl = subTitleUrl;
    }

    /**
     * Both accessors are final, so no subclass can change the URLs that were stored.
     */
    public final String contentUrl() {
        return contentUrl;
    }

    public final String subTitleUrl() {
        return subTitleUrl;
    }
}
