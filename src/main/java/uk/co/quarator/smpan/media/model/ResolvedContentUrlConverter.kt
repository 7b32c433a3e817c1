/*
 * Maps a resolved content URL to the decoder-side type, carrying its content and subtitle URLs
 * across unchanged.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.smpan.DecoderResolvedContentUrl

class ResolvedContentUrlConverter {
    fun convert(resolvedContentUrl: ResolvedContentUrl): DecoderResolvedContentUrl =
            if (resolvedContentUrl is ProgressiveResolvedContentUrl) {
                DecoderProgressiveResolvedContentUrl(resolvedContentUrl.contentUrl(),
                        resolvedContentUrl.subTitleUrl())
            } else DecoderDashResolvedContentUrl(resolvedContentUrl.contentUrl(), resolvedContentUrl.subTitleUrl())
}
