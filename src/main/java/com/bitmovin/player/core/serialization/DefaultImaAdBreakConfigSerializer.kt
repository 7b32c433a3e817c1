/*
 * Serializes a DefaultImaAdBreakConfig by copying its six properties into an
 * ImaAdBreakConfigSurrogate and passing that to the surrogate's generated serializer, so the
 * encoded form is whatever the surrogate defines.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.core.ads3.DefaultImaAdBreakConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdBreakConfigSerializer : KSerializer<DefaultImaAdBreakConfig> {

    /**
     * Reusing the surrogate's descriptor makes the declared schema match what serialize writes, so
     * formats that inspect the descriptor see the surrogate's element names.
     */
    override val descriptor: SerialDescriptor = ImaAdBreakConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultImaAdBreakConfig {
        throw NotImplementedError("Deserializing DefaultImaAdBreakConfig is not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreakConfig) {
        // Each value is copied unchanged, so a property added to DefaultImaAdBreakConfig is left
        // out of the output until the surrogate gains it and it is copied here.
        encoder.encodeSerializableValue(
            serializer = ImaAdBreakConfigSurrogate.serializer(),
            value = ImaAdBreakConfigSurrogate(
                replaceContentDuration = value.replaceContentDuration,
                id = value.id,
                fallbackTags = value.fallbackTags,
                position = value.position,
                skippableAfter = value.skippableAfter,
                tag = value.tag
            )
        )
    }
}
