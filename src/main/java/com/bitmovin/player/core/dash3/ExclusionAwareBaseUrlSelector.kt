/*
 * Picks a base URL string from the exclusion list's choice, falling back to the first URL when
 * none is chosen; an empty list throws.
 */
package com.bitmovin.player.core.dash3

import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import javax.inject.Inject

class ExclusionAwareBaseUrlSelector @Inject constructor(
    private val baseUrlExclusionList: BaseUrlExclusionList,
) : BaseUrlSelector {
    override fun selectUrl(urls: List<BaseUrl>): String {
        return with(baseUrlExclusionList.selectBaseUrl(urls) ?: urls.first()) {
            url
        }
    }
}
