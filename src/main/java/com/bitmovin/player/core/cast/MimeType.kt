/*
 * Pairs each mime type with its string form; only JSON is defined.
 */
package com.bitmovin.player.core.cast

/**
 * Mime types.
 */
internal enum class MimeType(val mimeType: String) {
    Json("application/json"),
}
