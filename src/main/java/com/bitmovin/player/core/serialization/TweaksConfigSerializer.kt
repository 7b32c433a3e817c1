// PluginGeneratedSerialDescriptor and UnknownFieldException are published-internal in kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.TweaksConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes TweaksConfig as a 17-element structure in which every element is optional, and
 * mirrors one default value per element on both sides. deserialize reads elements either
 * sequentially or by index, setting bit n of bitField0 when element n is decoded. Afterwards it
 * substitutes a hard-coded default for every element whose bit is still clear. serialize omits any
 * element whose value equals that same default, unless the encoder asks for defaults through
 * shouldEncodeElementDefault. The default literals in deserialize's constructor call and in
 * serialize's comparisons must match each other. Element positions must also match the descriptor
 * and the positional parameter order of the TweaksConfig constructor.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TweaksConfigSerializer : KSerializer<TweaksConfig> {
    /**
     * All 17 elements are added with isOptional = true, and their order fixes indices 0 to 16.
     * Element n is tracked by bit 1 shl n in deserialize, e.g. element 10 uses 1024.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.TweaksConfig", null, 17).apply {
            addElement("timeChangedInterval", true)
            addElement("bandwidthEstimateWeightLimit", true)
            addElement("languagePropertyNormalization", true)
            addElement("localDynamicDashWindowUpdateInterval", true)
            addElement("useFiletypeExtractorFallbackForHls", true)
            addElement("useDrmSessionForClearPeriods", true)
            addElement("useDrmSessionForClearSources", true)
            addElement("shouldApplyTtmlRegionWorkaround", true)
            addElement("devicesThatRequireSurfaceWorkaround", true)
            addElement("enableImageMediaPlaylistThumbnailParsingForLive", true)
            addElement("enableExoPlayerDebugLogging", true)
            addElement("discardAdsWhileCasting", true)
            addElement("preferSoftwareDecodingForAds", true)
            addElement("preferSoftwareDecoding", true)
            addElement("allowChunklessPreparationForHls", true)
            addElement("enableFrameAboutToBeRenderedEvent", true)
            addElement("minForwardBufferLevelForQualityIncrease", true)
        }

    override fun deserialize(decoder: Decoder): TweaksConfig {
        val composite = decoder.beginStructure(descriptor)
        // This bitmask records which elements have been decoded: bit n (value 2^n) is set once
        // element n is read, and a clear bit later selects the default value.
        var bitField0 = 0
        // These initial values are placeholders only; each one reaches the constructor only if its
        // bit is set, otherwise the literal default in the return statement is used.
        var timeChangedInterval = 0.0
        var bandwidthEstimateWeightLimit = 0
        var languagePropertyNormalization = false
        var localDynamicDashWindowUpdateInterval: Double? = null
        var useFiletypeExtractorFallbackForHls = false
        var useDrmSessionForClearPeriods = false
        var useDrmSessionForClearSources = false
        var shouldApplyTtmlRegionWorkaround = false
        var devicesThatRequireSurfaceWorkaround: List<DeviceDescription> = emptyList()
        var enableImageMediaPlaylistThumbnailParsingForLive = false
        var enableExoPlayerDebugLogging = false
        var discardAdsWhileCasting = false
        var preferSoftwareDecodingForAds = false
        var preferSoftwareDecoding = false
        var allowChunklessPreparationForHls = false
        var enableFrameAboutToBeRenderedEvent = false
        var minForwardBufferLevelForQualityIncrease: Double? = null
        // On the sequential path the format delivers all 17 elements in descriptor order, so each
        // is read by its fixed index with no lookup loop.
        if (composite.decodeSequentially()) {
            timeChangedInterval = composite.decodeDoubleElement(descriptor, 0)
            bandwidthEstimateWeightLimit = composite.decodeIntElement(descriptor, 1)
            languagePropertyNormalization = composite.decodeBooleanElement(descriptor, 2)
            localDynamicDashWindowUpdateInterval = composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer())
            useFiletypeExtractorFallbackForHls = composite.decodeBooleanElement(descriptor, 4)
            useDrmSessionForClearPeriods = composite.decodeBooleanElement(descriptor, 5)
            useDrmSessionForClearSources = composite.decodeBooleanElement(descriptor, 6)
            shouldApplyTtmlRegionWorkaround = composite.decodeBooleanElement(descriptor, 7)
            devicesThatRequireSurfaceWorkaround = composite.decodeSerializableElement(
                descriptor,
                8,
                ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
            )
            enableImageMediaPlaylistThumbnailParsingForLive = composite.decodeBooleanElement(descriptor, 9)
            enableExoPlayerDebugLogging = composite.decodeBooleanElement(descriptor, 10)
            discardAdsWhileCasting = composite.decodeBooleanElement(descriptor, 11)
            preferSoftwareDecodingForAds = composite.decodeBooleanElement(descriptor, 12)
            preferSoftwareDecoding = composite.decodeBooleanElement(descriptor, 13)
            allowChunklessPreparationForHls = composite.decodeBooleanElement(descriptor, 14)
            enableFrameAboutToBeRenderedEvent = composite.decodeBooleanElement(descriptor, 15)
            minForwardBufferLevelForQualityIncrease =
                composite.decodeNullableSerializableElement(descriptor, 16, Double.serializer())
            // 131071 is 2^17 − 1, i.e. bits 0 through 16 all set, which marks all 17 elements as
            // present so no default substitution happens.
            bitField0 = 131071
        } else {
            var loop = true
            while (loop) {
                // decodeElementIndex returns the next element's position or -1
                // (CompositeDecoder.DECODE_DONE) at the end of the structure; any value above 16
                // falls to UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> {
                        loop = false
                    }
                    0 -> {
                        // This branch sets its bit before decoding, unlike the others; the order
                        // has no effect, because a failing decode throws out of the method before
                        // the mask is used.
                        bitField0 = bitField0 or 1
                        timeChangedInterval = composite.decodeDoubleElement(descriptor, 0)
                    }
                    1 -> {
                        bandwidthEstimateWeightLimit = composite.decodeIntElement(descriptor, 1)
                        bitField0 = bitField0 or 2
                    }
                    2 -> {
                        languagePropertyNormalization = composite.decodeBooleanElement(descriptor, 2)
                        bitField0 = bitField0 or 4
                    }
                    3 -> {
                        // The current value is passed as the previous value for merging; a decoded
                        // explicit null still sets bit 8, which yields null, the same as the
                        // default.
                        localDynamicDashWindowUpdateInterval =
                            composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), localDynamicDashWindowUpdateInterval)
                        bitField0 = bitField0 or 8
                    }
                    4 -> {
                        useFiletypeExtractorFallbackForHls = composite.decodeBooleanElement(descriptor, 4)
                        bitField0 = bitField0 or 16
                    }
                    5 -> {
                        useDrmSessionForClearPeriods = composite.decodeBooleanElement(descriptor, 5)
                        bitField0 = bitField0 or 32
                    }
                    6 -> {
                        useDrmSessionForClearSources = composite.decodeBooleanElement(descriptor, 6)
                        bitField0 = bitField0 or 64
                    }
                    7 -> {
                        shouldApplyTtmlRegionWorkaround = composite.decodeBooleanElement(descriptor, 7)
                        bitField0 = bitField0 or 128
                    }
                    8 -> {
                        // The list decoded so far is passed as the previous value, so the list
                        // serializer can build on it if element 8 occurs more than once.
                        devicesThatRequireSurfaceWorkaround = composite.decodeSerializableElement(
                            descriptor,
                            8,
                            ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
                            devicesThatRequireSurfaceWorkaround,
                        )
                        bitField0 = bitField0 or 256
                    }
                    9 -> {
                        enableImageMediaPlaylistThumbnailParsingForLive = composite.decodeBooleanElement(descriptor, 9)
                        bitField0 = bitField0 or 512
                    }
                    10 -> {
                        enableExoPlayerDebugLogging = composite.decodeBooleanElement(descriptor, 10)
                        bitField0 = bitField0 or 1024
                    }
                    11 -> {
                        discardAdsWhileCasting = composite.decodeBooleanElement(descriptor, 11)
                        bitField0 = bitField0 or 2048
                    }
                    12 -> {
                        preferSoftwareDecodingForAds = composite.decodeBooleanElement(descriptor, 12)
                        bitField0 = bitField0 or 4096
                    }
                    13 -> {
                        preferSoftwareDecoding = composite.decodeBooleanElement(descriptor, 13)
                        bitField0 = bitField0 or 8192
                    }
                    14 -> {
                        allowChunklessPreparationForHls = composite.decodeBooleanElement(descriptor, 14)
                        bitField0 = bitField0 or 16384
                    }
                    15 -> {
                        enableFrameAboutToBeRenderedEvent = composite.decodeBooleanElement(descriptor, 15)
                        bitField0 = bitField0 or 32768
                    }
                    16 -> {
                        minForwardBufferLevelForQualityIncrease =
                            composite.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), minForwardBufferLevelForQualityIncrease)
                        bitField0 = bitField0 or 65536
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Every element is optional, so the required-field mask is 0, and bitField0 and 0 is 0 for
        // any input.
        if (bitField0 and 0 != 0) {
            throwMissingFieldException(bitField0, 0, descriptor)
        }
        // Arguments are positional and must follow the TweaksConfig constructor order. For
        // example, input holding only bandwidthEstimateWeightLimit = 500 gives bitField0 = 2. That
        // yields timeChangedInterval 0.2, the weight limit 500, languagePropertyNormalization
        // true, both nullable doubles null, an empty device list, shouldApplyTtmlRegionWorkaround
        // true and every other flag false.
        return TweaksConfig(
            if (bitField0 and 1 == 0) 0.2 else timeChangedInterval,
            if (bitField0 and 2 == 0) 2000 else bandwidthEstimateWeightLimit,
            if (bitField0 and 4 == 0) true else languagePropertyNormalization,
            if (bitField0 and 8 == 0) null else localDynamicDashWindowUpdateInterval,
            if (bitField0 and 16 == 0) false else useFiletypeExtractorFallbackForHls,
            if (bitField0 and 32 == 0) false else useDrmSessionForClearPeriods,
            if (bitField0 and 64 == 0) false else useDrmSessionForClearSources,
            if (bitField0 and 128 == 0) true else shouldApplyTtmlRegionWorkaround,
            if (bitField0 and 256 == 0) emptyList() else devicesThatRequireSurfaceWorkaround,
            if (bitField0 and 512 == 0) false else enableImageMediaPlaylistThumbnailParsingForLive,
            if (bitField0 and 1024 == 0) false else enableExoPlayerDebugLogging,
            if (bitField0 and 2048 == 0) false else discardAdsWhileCasting,
            if (bitField0 and 4096 == 0) false else preferSoftwareDecodingForAds,
            if (bitField0 and 8192 == 0) false else preferSoftwareDecoding,
            if (bitField0 and 16384 == 0) false else allowChunklessPreparationForHls,
            if (bitField0 and 32768 == 0) false else enableFrameAboutToBeRenderedEvent,
            if (bitField0 and 65536 == 0) null else minForwardBufferLevelForQualityIncrease,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: TweaksConfig,
    ) {
        // Each element below is written only when shouldEncodeElementDefault is true or the value
        // differs from the default that deserialize substitutes, so output decoded by this
        // serializer round-trips.
        encoder.encodeStructure(descriptor) {
            // Double.compareTo gives a total-order comparison, so only a value exactly equal to
            // 0.2 is skipped; NaN or any other value is written.
            if (this.shouldEncodeElementDefault(descriptor, 0) || value.timeChangedInterval.compareTo(0.2) != 0) {
                this.encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
            }
            // A value of 2000 is the default that deserialize restores when element 1 is missing,
            // so it is skipped unless defaults are requested.
            if (this.shouldEncodeElementDefault(descriptor, 1) || value.bandwidthEstimateWeightLimit != 2000) {
                this.encodeIntElement(descriptor, 1, value.bandwidthEstimateWeightLimit)
            }
            // The default here is true, so the condition is negated: the flag is written only when
            // it is false or when defaults are requested.
            if (this.shouldEncodeElementDefault(descriptor, 2) || !value.languagePropertyNormalization) {
                this.encodeBooleanElement(descriptor, 2, value.languagePropertyNormalization)
            }
            // The default is null, so any non-null interval is written; a null value is written
            // only when defaults are requested, and then as an explicit null.
            if (this.shouldEncodeElementDefault(descriptor, 3) || value.localDynamicDashWindowUpdateInterval != null) {
                this.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.localDynamicDashWindowUpdateInterval)
            }
            // This and the other false-default flags below are written only when true; false
            // matches the default and is omitted.
            if (this.shouldEncodeElementDefault(descriptor, 4) || value.useFiletypeExtractorFallbackForHls) {
                this.encodeBooleanElement(descriptor, 4, value.useFiletypeExtractorFallbackForHls)
            }
            if (this.shouldEncodeElementDefault(descriptor, 5) || value.useDrmSessionForClearPeriods) {
                this.encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearPeriods)
            }
            if (this.shouldEncodeElementDefault(descriptor, 6) || value.useDrmSessionForClearSources) {
                this.encodeBooleanElement(descriptor, 6, value.useDrmSessionForClearSources)
            }
            // Like element 2, this flag defaults to true, so it is written only when false or when
            // defaults are requested.
            if (this.shouldEncodeElementDefault(descriptor, 7) || !value.shouldApplyTtmlRegionWorkaround) {
                this.encodeBooleanElement(descriptor, 7, value.shouldApplyTtmlRegionWorkaround)
            }
            // List equality is structural, so any empty list equals emptyList() and is omitted,
            // while any non-empty list is written.
            if (this.shouldEncodeElementDefault(descriptor, 8) || value.devicesThatRequireSurfaceWorkaround != emptyList<DeviceDescription>()) {
                this.encodeSerializableElement(
                    descriptor,
                    8,
                    ListSerializer(ContextualSerializer(DeviceDescription::class, null, emptyArray())),
                    value.devicesThatRequireSurfaceWorkaround,
                )
            }
            if (this.shouldEncodeElementDefault(descriptor, 9) || value.enableImageMediaPlaylistThumbnailParsingForLive) {
                this.encodeBooleanElement(descriptor, 9, value.enableImageMediaPlaylistThumbnailParsingForLive)
            }
            if (this.shouldEncodeElementDefault(descriptor, 10) || value.enableExoPlayerDebugLogging) {
                this.encodeBooleanElement(descriptor, 10, value.enableExoPlayerDebugLogging)
            }
            if (this.shouldEncodeElementDefault(descriptor, 11) || value.discardAdsWhileCasting) {
                this.encodeBooleanElement(descriptor, 11, value.discardAdsWhileCasting)
            }
            if (this.shouldEncodeElementDefault(descriptor, 12) || value.preferSoftwareDecodingForAds) {
                this.encodeBooleanElement(descriptor, 12, value.preferSoftwareDecodingForAds)
            }
            if (this.shouldEncodeElementDefault(descriptor, 13) || value.preferSoftwareDecoding) {
                this.encodeBooleanElement(descriptor, 13, value.preferSoftwareDecoding)
            }
            if (this.shouldEncodeElementDefault(descriptor, 14) || value.allowChunklessPreparationForHls) {
                this.encodeBooleanElement(descriptor, 14, value.allowChunklessPreparationForHls)
            }
            if (this.shouldEncodeElementDefault(descriptor, 15) || value.enableFrameAboutToBeRenderedEvent) {
                this.encodeBooleanElement(descriptor, 15, value.enableFrameAboutToBeRenderedEvent)
            }
            // The default for the last element is null, matching the null substitution for bit
            // 65536 in deserialize.
            if (this.shouldEncodeElementDefault(descriptor, 16) || value.minForwardBufferLevelForQualityIncrease != null) {
                this.encodeNullableSerializableElement(descriptor, 16, Double.serializer(), value.minForwardBufferLevelForQualityIncrease)
            }
        }
    }
}
