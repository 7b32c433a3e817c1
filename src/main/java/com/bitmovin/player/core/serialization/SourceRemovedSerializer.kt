// PluginGeneratedSerialDescriptor and UnknownFieldException are published-internal in kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Implements a hand-written kotlinx.serialization serializer for PlayerEvent.SourceRemoved, which
 * encodes the event as a two-element structure: a Source and an Int index. The Source is resolved
 * contextually, falling back to polymorphic serialization. deserialize handles both sequential
 * decoding, where elements come in descriptor order, and indexed decoding, where they may come in
 * any order; a bitmask records which elements were seen, and both are required. serialize writes
 * the same two elements in index order, so the descriptor's element positions must stay in sync
 * with the indices 0 and 1 used in both methods.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SourceRemovedSerializer : KSerializer<PlayerEvent.SourceRemoved> {
    /**
     * The order of addElement calls fixes the indices (source = 0, index = 1); both are
     * non-optional, so a missing one is reported by name through this descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved", null, 2).apply {
            addElement("source", false)
            addElement("index", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved {
        val composite = decoder.beginStructure(descriptor)
        var source: Source? = null
        var index = 0
        var bitField0 = 0
        // On the sequential path the decoder supplies every element in order, so both are read
        // directly and the mask is set to 3 (bits 0 and 1).
        if (composite.decodeSequentially()) {
            source = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                null,
            )
            index = composite.decodeIntElement(descriptor, 1)
            bitField0 = 3
        } else {
            loop@ while (true) {
                when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The current source is passed as the previous value, so a format that
                        // repeats the key can merge into it instead of starting fresh.
                        source = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            source,
                        )
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        index = composite.decodeIntElement(descriptor, 1)
                        bitField0 = bitField0 or 2
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        composite.endStructure(descriptor)
        // Both bits are required. For example, if only index arrived, bitField0 is 2, and 2 and 3
        // = 2 ≠ 3, so an exception names the missing source element.
        if (bitField0 and 3 != 3) {
            throwMissingFieldException(bitField0, 3, descriptor)
        }
        // The mask check above proves element 0 was decoded into source, so the non-null assertion
        // cannot fail here.
        return PlayerEvent.SourceRemoved(source = source!!, index = index)
    }

    /**
     * encodeStructure opens the structure, runs the block and closes it; elements are written in
     * descriptor index order, source first.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source,
        )
        encodeIntElement(descriptor, 1, value.index)
    }
}
