// PluginGeneratedSerialDescriptor and UnknownFieldException are published-internal in kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [PlayerEvent.FullscreenExit].
 */
@OptIn(InternalSerializationApi::class)
internal object FullscreenExitSerializer : KSerializer<PlayerEvent.FullscreenExit> {
    /**
     * The descriptor declares zero elements, so the event is encoded as an empty structure
     * carrying only this serial name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.FullscreenExit",
        null,
        0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenExit {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode the decoder hands over elements in order without index lookups, and
        // with zero elements there is nothing to read, so only the other path needs checking.
        if (!compositeDecoder.decodeSequentially()) {
            // The event has no elements, so any index other than DECODE_DONE is unknown
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // One index read is enough: the first index is either DECODE_DONE, meaning an empty
            // object, or an element this descriptor has no name for.
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // endStructure pairs with beginStructure so the decoder consumes the end of the object
        // before returning.
        compositeDecoder.endStructure(descriptor)
        return PlayerEvent.FullscreenExit()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenExit) {
        // Opens and closes the structure at once, so JSON output is {}.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
