/*
 * Decoder-side resolved URL subtype for progressive content, passing the content and subtitle URLs
 * straight to its parent.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.DecoderResolvedContentUrl;

public class DecoderProgressiveResolvedContentUrl extends DecoderResolvedContentUrl {
    public DecoderProgressiveResolvedContentUrl(String contentUrl, String subtitleUrl) {
        super(contentUrl, subtitleUrl);
    }
}
