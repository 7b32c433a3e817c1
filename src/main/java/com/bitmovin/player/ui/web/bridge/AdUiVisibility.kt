/*
 * The UI is shown for an ad only when it is a LinearAd whose uiConfig requests UI. A null ad, any
 * other ad type or a missing config yields false.
 */
package com.bitmovin.player.ui.web.bridge

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.LinearAd

internal fun shouldUiBeVisible(ad: Ad?): Boolean = ad.requestsUi()

private fun Ad?.requestsUi(): Boolean =
    (this as? LinearAd)?.uiConfig?.requestsUi ?: false
