/*
 * Builds one Json instance once and hands the same one to every caller of json().
 */
package com.bitmovin.player.core.serialization

import kotlinx.serialization.json.Json

/**
 * The JSON format the player talks to its servers with: unknown keys in answers are ignored.
 */
internal object JsonConfig {
    private val json = Json {
        ignoreUnknownKeys = true
        // With explicitNulls off, null properties are left out when encoding, and absent nullable
        // properties decode as null.
        explicitNulls = false
    }

    fun json(): Json = json
}
