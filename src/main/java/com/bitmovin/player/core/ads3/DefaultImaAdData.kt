/*
 * Holds the descriptive data of an IMA ad as an immutable value, every field defaulting to null or
 * empty. A data class's generated equals and hashCode would treat the wrapperAdIds array by
 * reference, so both are overridden and the other fields are gathered into a list whose own equals
 * and hashCode handle them by value.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.AdPricing
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType

internal data class DefaultImaAdData(
    override val adTitle: String? = null,
    override val adSystem: AdSystem? = null,
    override val wrapperAdIds: Array<String> = emptyArray(),
    override val wrapperAdSystems: List<AdSystem> = emptyList(),
    override val wrapperCreativeIds: List<String> = emptyList(),
    override val adDescription: String? = null,
    override val advertiser: Advertiser? = null,
    override val apiFramework: String? = null,
    override val creative: Creative? = null,
    override val mediaFileId: String? = null,
    override val delivery: MediaFileDeliveryType? = null,
    override val codec: String? = null,
    override val minSuggestedDuration: Double? = null,
    override val pricing: AdPricing? = null,
    override val survey: AdSurvey? = null,
    override val mimeType: String? = null,
    override val bitrate: Int? = null,
    override val minBitrate: Int? = null,
    override val maxBitrate: Int? = null,
    override val dealId: String? = null,
    override val traffickingParameters: String? = null,
) : ImaAdData {

    /**
     * Equality compares wrapperAdIds by content and every other field by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null, since other?.javaClass is then null, and any object of a different class.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds; it smart-casts other for the field
        // reads below.
        other as DefaultImaAdData

        // Distinct arrays with the same elements, such as two separate arrayOf("a", "b"), pass
        // this check.
        if (!wrapperAdIds.contentEquals(other.wrapperAdIds)) return false
        if (fieldsExceptWrapperAdIds() != other.fieldsExceptWrapperAdIds()) return false

        return true
    }

    override fun hashCode(): Int {
        // Must match equals: hashing wrapperAdIds by content and the other fields by value keeps
        // equal instances in the same hash bucket.
        return 31 * wrapperAdIds.contentHashCode() + fieldsExceptWrapperAdIds().hashCode()
    }

    /**
     * Both sides build the list in the same field order, so element-by-element list equality pairs
     * matching fields; a field left out of this list takes no part in equals or hashCode.
     */
    private fun fieldsExceptWrapperAdIds(): List<Any?> = listOf(
        adTitle, adSystem, wrapperAdSystems, wrapperCreativeIds, adDescription, advertiser,
        apiFramework, creative, mediaFileId, delivery, codec, minSuggestedDuration, pricing,
        survey, mimeType, bitrate, minBitrate, maxBitrate, dealId, traffickingParameters,
    )
}
