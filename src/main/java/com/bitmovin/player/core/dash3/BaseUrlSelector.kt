/*
 * Contract for choosing one URL string from a list of DASH base URLs.
 */
package com.bitmovin.player.core.dash3

import androidx.media3.exoplayer.dash.manifest.BaseUrl

interface BaseUrlSelector {
    fun selectUrl(urls: List<BaseUrl>): String
}
