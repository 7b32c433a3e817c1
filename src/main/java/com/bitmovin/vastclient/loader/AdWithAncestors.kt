/*
 * Pairs an ad with a list of ancestor wrappers, which is empty unless given.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.Wrapper

private class AdWithAncestors<AdType : Ad>(
    val ad: AdType,
    val ancestors: List<Wrapper> = emptyList(),
)
