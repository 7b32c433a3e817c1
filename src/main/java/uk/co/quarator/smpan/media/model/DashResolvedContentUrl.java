/*
 * Resolved content URL type marking a dash content and subtitle URL pair.
 */
package uk.co.quarator.smpan.media.model;

public class DashResolvedContentUrl extends ResolvedContentUrl {
    public DashResolvedContentUrl(String contentUrl, String subtitleUrl) {
        super(contentUrl, subtitleUrl);
    }
}
