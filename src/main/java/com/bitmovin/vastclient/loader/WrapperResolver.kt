/*
 * Contract for following a wrapper to its ads under an unwrap limit, given the ancestor wrappers,
 * or yielding a VAST error.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.deficiency.VastError
import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.Result

internal interface WrapperResolver {
  suspend fun resolve(wrapper: Wrapper, maxUnwraps: Int, ancestors: List<Wrapper>): Result<List<Ad>, VastError>
}
