package com.bitmovin.player.core.injection

import javax.inject.Inject

/**
 * Parses an attribute list into a map from attribute names to values, with surrounding quotes
 * removed from the values.
 */
internal class AttributeListParser @Inject constructor() : AttributeParser {

    override fun parseAttributes(attributesString: String): Map<String, String> {
        // Duplicate attribute names keep the last value because toMap overwrites earlier pairs.
        return loadAttributeRegex()
            .findAll(attributesString).map { match ->
                Pair(
                    match.groupValues[1],
                    match.groupValues[2].trim('\"'),
                )
            }.toMap()
    }
}
