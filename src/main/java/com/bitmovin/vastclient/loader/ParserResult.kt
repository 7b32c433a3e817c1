/*
 * Holds a parsed VAST response: its version number, its ads and its top-level error strings.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.Ad

data class ParserResult(
    val version: Double,
    val ads: List<Ad>,
    val errors: List<String>,
)
