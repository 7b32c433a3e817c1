/*
 * Maps resource URLs to the keys that downloaded content is cached under.
 */
package com.bitmovin.player.api.offline

/** Gives the cache key of a downloaded resource from its URL. */
fun interface ResourceIdentifierCallback {
    fun resourceIdentifier(url: String): String
}
