/*
 * Concrete ResolvedContentUrl that adds nothing; its equality matches only other instances of this
 * class.
 */
package uk.co.quarator.smpan.media.model;

public class ProgressiveResolvedContentUrl extends ResolvedContentUrl {

    public ProgressiveResolvedContentUrl(final String contentUrl, final String subTitleUrl) {
        super(contentUrl, subTitleUrl);
    }

}
