/*
 * Converts an IMA ad break config to and from a structured serial form with hand-written kotlinx
 * serializers. The surrogate class holds the fields as plain values, and its companion
 * serializer() hands out ImaAdBreakConfigSurrogateSerializer. That serializer writes each field by
 * its element index and nests AdTagSerializer for the main tag and for every fallback tag. On
 * decoding, optional fields fall back to defaults and required ones fail at once.
 */
package com.bitmovin.player.core.serialization

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The serialized form of an IMA ad break config: its id, position, skip offset, ad tag, fallback
 * ad tags and the content duration it replaces.
 */
internal class ImaAdBreakConfigSurrogate(
    val replaceContentDuration: Double?,
    val id: String,
    val fallbackTags: Array<AdTag>,
    val position: String,
    val skippableAfter: Double?,
    val tag: AdTag,
) {
    companion object {
        /**
         * Returns the hand-written serializer, since the class carries no serialization annotation
         * of its own.
         */
        fun serializer(): KSerializer<ImaAdBreakConfigSurrogate> = ImaAdBreakConfigSurrogateSerializer
    }
}

/** An ad tag as its URL and its type's name. */
private object AdTagSerializer : KSerializer<AdTag> {
    /**
     * Element indices 0 for url and 1 for type must match the indices used in serialize and
     * deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AdTag") {
        element("url", String.serializer().descriptor)
        element("type", String.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: AdTag) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.url)
        // The type travels as its enum name, for example AdTagType.Unknown is written as
        // "Unknown", and deserialize turns it back with valueOf.
        encodeStringElement(descriptor, 1, value.type.name)
    }

    override fun deserialize(decoder: Decoder): AdTag = decoder.decodeStructure(descriptor) {
        var url: String? = null
        // A tag whose type element is missing decodes as Unknown; the url, by contrast, is
        // required.
        var type = AdTagType.Unknown
        while (true) {
            // Elements may arrive in any order, so the loop takes whichever index the decoder
            // reports until DECODE_DONE. Any index outside the descriptor raises
            // IllegalStateException through error.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> url = decodeStringElement(descriptor, 0)
                // valueOf throws IllegalArgumentException for a name that is not an AdTagType
                // constant, so an unknown type fails the whole decode.
                1 -> type = AdTagType.valueOf(decodeStringElement(descriptor, 1))
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        // requireNotNull throws IllegalArgumentException with this message when no url element was
        // read.
        AdTag(requireNotNull(url) { "AdTag without url" }, type)
    }
}

private object ImaAdBreakConfigSurrogateSerializer : KSerializer<ImaAdBreakConfigSurrogate> {
    /**
     * One nullable Double serializer serves both optional numeric fields, replaceContentDuration
     * and skippableAfter.
     */
    private val nullableDouble = Double.serializer().nullable
    private val tags = ArraySerializer(AdTagSerializer)

    /**
     * Indices 0 to 5 follow the order of these element calls, and serialize and deserialize use
     * the same numbers. Reordering one of the three without the others pairs values with the wrong
     * fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ImaAdBreakConfig") {
        element("replaceContentDuration", nullableDouble.descriptor)
        element("id", String.serializer().descriptor)
        element("fallbackTags", tags.descriptor)
        element("position", String.serializer().descriptor)
        element("skippableAfter", nullableDouble.descriptor)
        element("tag", AdTagSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: ImaAdBreakConfigSurrogate) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, nullableDouble, value.replaceContentDuration)
        encodeStringElement(descriptor, 1, value.id)
        encodeSerializableElement(descriptor, 2, tags, value.fallbackTags)
        encodeStringElement(descriptor, 3, value.position)
        encodeSerializableElement(descriptor, 4, nullableDouble, value.skippableAfter)
        encodeSerializableElement(descriptor, 5, AdTagSerializer, value.tag)
    }

    override fun deserialize(decoder: Decoder): ImaAdBreakConfigSurrogate = decoder.decodeStructure(descriptor) {
        var replaceContentDuration: Double? = null
        var id: String? = null
        // Missing fallback tags decode as an empty array, while a missing replaceContentDuration
        // or skippableAfter stays null.
        var fallbackTags: Array<AdTag> = emptyArray()
        var position: String? = null
        var skippableAfter: Double? = null
        var tag: AdTag? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> replaceContentDuration = decodeSerializableElement(descriptor, 0, nullableDouble)
                1 -> id = decodeStringElement(descriptor, 1)
                2 -> fallbackTags = decodeSerializableElement(descriptor, 2, tags)
                3 -> position = decodeStringElement(descriptor, 3)
                4 -> skippableAfter = decodeSerializableElement(descriptor, 4, nullableDouble)
                5 -> tag = decodeSerializableElement(descriptor, 5, AdTagSerializer)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        // id, position and tag are required: each requireNotNull throws IllegalArgumentException
        // with its message when that element never appeared.
        ImaAdBreakConfigSurrogate(
            replaceContentDuration,
            requireNotNull(id) { "Ad break config without id" },
            fallbackTags,
            requireNotNull(position) { "Ad break config without position" },
            skippableAfter,
            requireNotNull(tag) { "Ad break config without tag" },
        )
    }
}
