/*
 * Helpers that turn hex strings into bytes and bytes into URL-safe Base64 without padding or line
 * breaks. An odd-length string gives an empty array, so callers run padHex first.
 */
package com.bitmovin.player.core.injection

import android.util.Base64

internal fun hexToBytes(string: String): ByteArray {
    if (string.length % 2 == 1) return byteArrayOf()
    val result = ByteArray(string.length / 2)

    for (i in string.indices step 2) {
        val firstDigit = string[i].digitValue(16)
        val secondDigit = string[i + 1].digitValue(16)
        // Example: "a3" gives 10 shl 4 plus 3 = 163, which is stored as the byte -93.
        val octet = firstDigit.shl(4).plus(secondDigit)

        result[i / 2] = octet.toByte()
    }

    return result
}

internal fun padHex(string: String): String =
    when (string.length % 2) {
        0 -> string
        else -> "0" + string
    }

internal fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

internal fun Char.digitValue(radix: Int): Int = Character.digit(this, radix)
