/*
 * Contract for turning XML text into an XmlElement tree; the Factory companion always returns a
 * DomXmlParser.
 */
package com.bitmovin.vastclient.xml

import javax.xml.parsers.ParserConfigurationException

internal interface XmlParser {
    @Throws(ParserConfigurationException::class)
    fun parse(xml: String): XmlElement

    companion object Factory {
        fun createParser(): XmlParser = DomXmlParser()
    }
}
