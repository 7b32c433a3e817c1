/*
 * Models the licence server's answer together with its hand-written serializer, which the
 * companion exposes so that decoders can find it. The serializer reads the keys in any order and
 * maps them onto the three fields by descriptor index.
 */
package com.bitmovin.player.core.license

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The licence server's answer: [status] ("granted" or "denied"), a [message] telling why, and the
 * analytics licence key granted with the player licence.
 */
internal data class LicenseValidationResponse(
    val status: String,
    val message: String? = null,
    val analyticsLicense: String? = null,
) {
    companion object {
        fun serializer(): KSerializer<LicenseValidationResponse> = LicenseValidationResponseSerializer
    }
}

/**
 * Reads {"status": .., "message": .., "analyticsLicense": ..}; "status" is required, the others may
 * be absent or null.
 */
internal object LicenseValidationResponseSerializer : KSerializer<LicenseValidationResponse> {
    /**
     * Marking message and analyticsLicense optional lets decoding finish without them; status is
     * not optional, and its absence is checked after the decoding loop.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.core.license.LicenseValidationResponse") {
            element<String>("status")
            element<String?>("message", isOptional = true)
            element<String?>("analyticsLicense", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: LicenseValidationResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.status)
        // The two optional fields go through the nullable element encoding, so a null message or
        // licence key is handed to the format as null.
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.analyticsLicense)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LicenseValidationResponse {
        val composite = decoder.beginStructure(descriptor)
        var status: String? = null
        var message: String? = null
        var analyticsLicense: String? = null
        // Keys arrive in any order; a repeated key overwrites the earlier value, and any index
        // above 2 throws.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> status = composite.decodeStringElement(descriptor, 0)
                // The nullable serializer accepts an explicit null, such as "message": null, and
                // leaves the field null.
                1 -> message = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable)
                2 -> analyticsLicense =
                    composite.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw IllegalArgumentException("Unexpected element index $index")
            }
        }
        composite.endStructure(descriptor)
        // Without a "status" key this throws "status is missing"; a reply such as
        // {"status":"granted"} gives a null message and a null licence.
        return LicenseValidationResponse(requireNotNull(status) { "status is missing" }, message, analyticsLicense)
    }
}
