package com.bitmovin.player.core.injection

import kotlin.text.Regex

/**
 * Regex used by the attribute list parser
 */
private val attributeRegexLazy =
    lazy { Regex("""([A-Z0-9-]+)=(\".*?\"|.*?)(?:,|${'$'})""") }

internal fun loadAttributeRegex(): Regex = attributeRegexLazy.value
