/*
 * Declares the encoder applied to macro values, with a factory for the default implementation.
 */
package com.bitmovin.vastclient.urlmacros

interface UrlEncoder {
  companion object {
    fun create(): UrlEncoder {
      return UrlEncoderImpl()
    }
  }

  fun encode(toEncode: String): String
}
