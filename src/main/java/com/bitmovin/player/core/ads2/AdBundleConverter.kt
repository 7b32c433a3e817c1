/*
 * Converts a VAST ad bundle, made of an inline ad and its wrappers, into a DefaultLinearAd the
 * player can play. createAdItem first picks the linear creative with the most streaming media
 * files, then one media file from that creative. It then combines the merged tracking events,
 * impressions, viewable impressions, click trackings and errors of the inline ad and its wrappers
 * into a single tracking list. The injected listener is passed only to the click-through callback.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.advertising.BitmovinAd
import com.bitmovin.player.core.advertising.DefaultLinearAd
import com.bitmovin.vastclient.internal.AdBundle
import com.bitmovin.vastclient.internal.model.DeliveryType
import com.bitmovin.vastclient.internal.model.InlineCreative
import com.bitmovin.vastclient.internal.model.InlineLinear
import com.bitmovin.vastclient.internal.model.MediaFile
import java.util.UUID
import javax.inject.Inject

internal class AdBundleConverter @Inject constructor(
    private val adCallback: AdErrorListener
) : AdBundleConverterApi {

    private val deliveryType = DeliveryType.Streaming

    private fun pickMediaFile(mediaFiles: List<MediaFile>): MediaFile {
        // Takes the first streaming file, otherwise the first file of any delivery type; first()
        // throws NoSuchElementException if the list is empty.
        return mediaFiles.firstOrNull { it.delivery == deliveryType } ?: mediaFiles.first()
    }

    override fun createAdItem(adBundle: AdBundle): BitmovinAd {
        // Null here means no creative has a linear part, so the conversion fails instead of
        // producing an ad.
        val linearAd = selectLinearCreative(adBundle.ad.creatives)
            ?: throw IllegalStateException("No linear ad found for ad: $adBundle")
        val mediaFile = pickMediaFile(linearAd.mediaFiles)
        val uiConfig = LinearAdUiConfig(true)

        val videoClick = mergeVideoClicks(linearAd, adBundle.wrappers)
        val callbacks =
            mergeTrackingEvents(linearAd, adBundle.wrappers) +
                mergeImpressions(adBundle.ad, adBundle.wrappers) +
                mergeViewableImpressions(adBundle.ad, adBundle.wrappers) +
                clickTrackings(videoClick) +
                mergeErrors(adBundle.ad, adBundle.wrappers)

        // The id is a new random UUID on every call, so converting the same bundle twice gives two
        // different ids.
        return DefaultLinearAd(
            width = mediaFile.width,
            height = mediaFile.height,
            skippableAfter = linearAd.skipOffset,
            mediaFileUrl = mediaFile.url,
            id = UUID.randomUUID().toString(),
            clickThroughUrl = videoClick?.clickThrough?.url,
            data = DefaultBitmovinAdData(
                mediaFile.type,
                mediaFile.bitrate,
                mediaFile.minBitrate,
                mediaFile.maxBitrate
            ),
            uiConfig = uiConfig,
            trackingPixel = callbacks,
            clickThroughUrlOpened = AdClickCallback(adCallback),
            duration = linearAd.duration
        )
    }

    private fun selectLinearCreative(creatives: List<InlineCreative>): InlineLinear? {
        val linearAds = creatives.mapNotNull { it.linear }
        // Ranks creatives by their number of streaming files, e.g. counts [0, 3, 1] pick the
        // second; ties keep the earliest, and it returns null when there are no linear creatives.
        return linearAds.maxByOrNull { linear ->
            linear.mediaFiles.filter { it.delivery == deliveryType }.size
        }
    }
}
