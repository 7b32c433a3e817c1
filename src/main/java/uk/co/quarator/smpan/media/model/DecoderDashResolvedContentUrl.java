/*
 * Decoder-side resolved URL subtype for dash, passing the content and subtitle URLs straight to
 * its parent.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.DecoderResolvedContentUrl;

public class DecoderDashResolvedContentUrl extends DecoderResolvedContentUrl {
    public DecoderDashResolvedContentUrl(String contentUrl, String subtitleUrl) {
        super(contentUrl, subtitleUrl);
    }
}
