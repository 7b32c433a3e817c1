/*
 * One call turns a whole attribute string into a name-to-value map.
 */
package com.bitmovin.player.core.injection

/**
 * Parses an attribute list (`NAME=value,NAME="value"`) into a map from names to values.
 */
internal interface AttributeParser {
    fun parseAttributes(attributesString: String): Map<String, String>
}
