/*
 * Groups one inline ad with its list of wrapper elements.
 */
package com.bitmovin.vastclient.internal

import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.Wrapper

data class AdBundle(
    val ad: InLine,
    val wrappers: List<Wrapper>
)
