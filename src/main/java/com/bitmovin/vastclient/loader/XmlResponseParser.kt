/*
 * Parses a raw VAST XML string into its version, top-level error contents and ads. Every exception
 * thrown while parsing becomes a ParseError.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import com.bitmovin.vastclient.xml.XmlParser

internal class XmlResponseParser(
    private val xmlParser: XmlParser = XmlParser.createParser(),
) : VastParser {
    override suspend fun parse(raw: String): Result<ParserResult, Error.ParseError> =
        try {
            val root = xmlParser.parse(raw)
            val version = root.getAttribute("version").toDouble()
            val errors = root.getChildren("Error").map { it.content }
            val ads = root.getChildren("Ad").map { parseAd(it) }

            Ok(ParserResult(version, ads, errors))
        } catch (e: Throwable) {
            Err(Error.ParseError(e.message ?: "Unknown error"))
        }
}
