/*
 * Parses strings into an Android Uri or a java.net URL, where malformed input throws.
 */
package com.bitmovin.player.core.injection

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL

internal fun parseUri(string: String): Uri = Uri.parse(string)

@Throws(MalformedURLException::class)
internal fun String.toUrl(): URL = URL(this)
