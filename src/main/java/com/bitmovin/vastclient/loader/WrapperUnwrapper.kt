/*
 * Follows a wrapper's ad tag URL and returns the ads it yields, or a VAST error. Depth limits and
 * the follow flag are checked before any request is made.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result

internal class WrapperUnwrapper(
    private val loadingParser: UrlLoader,
) : WrapperResolver {
    override suspend fun resolve(
        wrapper: Wrapper,
        maxUnwraps: Int,
        ancestors: List<Wrapper>,
    ): Result<List<Ad>, VastError> {
        // With no ancestors, following is allowed; otherwise the flag on the last ancestor
        // decides.
        val canFollowAdditionalWrapper = ancestors.lastOrNull()?.followAdditionalWrappers ?: true
        // Example: with maxUnwraps 3 and 3 ancestors, 3 >= 3 fails at once without loading
        // anything.
        if (ancestors.size >= maxUnwraps || !canFollowAdditionalWrapper) {
            return Err(VastError.WrapperErrorTooManyWrappers)
        }

        return when (val result = loadingParser.load(wrapper.vastAdTagUri)) {
            is Ok -> {
                val ads = result.value.ads.filterSequences(wrapper.allowMultipleAds)
                // An empty list after filtering is reported as no VAST response, not as success.
                if (ads.isEmpty()) {
                    Err(VastError.WrapperErrorNoVastResponse)
                } else {
                    Ok(ads)
                }
            }
            is Err -> Err(VastError.GeneralWrapperError)
        }
    }
}
