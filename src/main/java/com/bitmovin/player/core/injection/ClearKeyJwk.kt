/*
 * Turns a ClearKey config entry into a JSON Web Key of type "oct": the hex key and kid are padded
 * to even length, converted to bytes and written as unpadded URL-safe Base64.
 */
package com.bitmovin.player.core.injection

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun ClearKeyConfigEntry.getBase64Key(): String = encodeBase64(hexToBytes(padHex(key)))

internal fun ClearKeyConfigEntry.getKidBase64(): String? = kid?.let { padHex(it) }?.let { hexToBytes(it)?.let { encodeBase64(it) } }

internal fun ClearKeyConfigEntry.toJwk(missingKidPlaceholder: String): JsonObject = buildJsonObject {
    // Only a null kid falls back to the caller's placeholder.
    val kid = getKidBase64() ?: missingKidPlaceholder

    put("kty", "oct")
    put("kid", kid)
    put("k", getBase64Key())
}
