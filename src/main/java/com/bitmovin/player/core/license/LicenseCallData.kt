/*
 * Models the licence request body together with its hand-written kotlinx serializer, which the
 * companion's serializer() exposes so that encoders can find it. The serializer writes the three
 * strings in descriptor order and reads them back in any order.
 */
package com.bitmovin.player.core.license

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The body of a licence request: the app's package name as [domain], the player's [licenseKey]
 * and the player's [sdkVersion].
 */
internal data class LicenseCallData(
    val domain: String,
    val licenseKey: String,
    val sdkVersion: String,
) {
    companion object {
        fun serializer(): KSerializer<LicenseCallData> = LicenseCallDataSerializer
    }
}

/**
 * Writes and reads a [LicenseCallData] as {"domain": .., "licenseKey": .., "sdkVersion": ..}.
 */
internal object LicenseCallDataSerializer : KSerializer<LicenseCallData> {
    /**
     * The element names are the keys, and their order fixes the indices 0 to 2 used by serialize
     * and deserialize; reordering them without changing those calls breaks both.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.core.license.LicenseCallData") {
            element<String>("domain")
            element<String>("licenseKey")
            element<String>("sdkVersion")
        }

    override fun serialize(encoder: Encoder, value: LicenseCallData) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.domain)
        composite.encodeStringElement(descriptor, 1, value.licenseKey)
        composite.encodeStringElement(descriptor, 2, value.sdkVersion)
        // Closes the structure that beginStructure opened; every beginStructure needs this
        // matching call.
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LicenseCallData {
        val composite = decoder.beginStructure(descriptor)
        var domain: String? = null
        var licenseKey: String? = null
        var sdkVersion: String? = null
        // Keys may come in any order, and each index names one field; a repeated key keeps its
        // last value, an unknown index throws, and DECODE_DONE ends the loop.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> domain = composite.decodeStringElement(descriptor, 0)
                1 -> licenseKey = composite.decodeStringElement(descriptor, 1)
                2 -> sdkVersion = composite.decodeStringElement(descriptor, 2)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw IllegalArgumentException("Unexpected element index $index")
            }
        }
        composite.endStructure(descriptor)
        // A key missing from the input leaves its field null, and requireNotNull then throws an
        // IllegalArgumentException naming it, for example "licenseKey is missing".
        return LicenseCallData(
            requireNotNull(domain) { "domain is missing" },
            requireNotNull(licenseKey) { "licenseKey is missing" },
            requireNotNull(sdkVersion) { "sdkVersion is missing" },
        )
    }
}
