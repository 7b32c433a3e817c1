/*
 * Form-encodes as UTF-8, then turns '+' into %20; a literal plus stays %2B.
 */
package com.bitmovin.vastclient.urlmacros

import java.net.URLEncoder

/**
 * Percent-encodes a value for use in a url (a space becomes %20).
 */
internal class UrlEncoderImpl : UrlEncoder {
    override fun encode(toEncode: String): String =
        URLEncoder.encode(toEncode, Charsets.UTF_8.name()).replace("+", "%20")
}
